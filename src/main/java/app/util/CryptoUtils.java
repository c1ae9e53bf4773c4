package app.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's one cipher. decode and encode are the Base64 text form of the stored settings;
 * encrypt and decrypt are AES-256-GCM with the key derived from the key string by SHA-256 and a
 * random 12-byte IV put before the sealed bytes, all carried as Base64 text without line breaks.
 */
public final class CryptoUtils {
    /**
     * Decrypt reads exactly this many bytes from the front as the IV, so changing it makes stored
     * values unreadable.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends the full 16-byte tag, so sealed output is 16 bytes longer than the UTF-8
     * text.
     */
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /**
     * Base64 text to a UTF-8 string; null or text that is not Base64 gives an empty string.
     */
    public static String decode(String base64Text) {
        byte[] bytes = fromBase64(base64Text);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * UTF-8 string to Base64 text without line breaks; null gives an empty string.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Seals text under the key; null when either is null or the cipher is unavailable.
     */
    public static String encrypt(String key, String text) {
        if (key == null || text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // The IV is fresh for every call, so the same text seals differently each time; GCM
            // must never reuse an IV under one key.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The layout is IV, then ciphertext with tag: 10 bytes of text give 12 + 10 + 16 = 38
            // bytes, which is 52 Base64 characters.
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens what encrypt sealed under the same key; null for anything else (a wrong key, altered
     * or foreign data, null).
     */
    public static String decrypt(String key, String data) {
        if (key == null) {
            return null;
        }
        byte[] bytes = fromBase64(data);
        if (bytes == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Input shorter than 12 bytes makes the spec throw, and the catch turns that into
            // null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH));
            // doFinal checks the tag before returning any text, so a wrong key or any changed byte
            // throws and yields null.
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the length of the key
        // string.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private static byte[] fromBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The basic decoder rejects line breaks and characters outside the standard alphabet;
            // both end as null.
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
