/*
 * Checks that CryptoUtils round-trips UTF-8 text under the app key with a fresh ciphertext each
 * call, and returns null for a wrong key, altered or plain Base64 data, non-Base64 text and null.
 */
package app.util;

import static org.junit.Assert.*;

import de.blinkt.openvpn.core.NativeUtils;
import java.util.Base64;
import org.junit.Test;

public class CryptoUtilsTest {
  @Test public void roundTripsAndRefusesForeignData() {
    // The key is the loader string Base64-decoded twice.
    String key = CryptoUtils.decode(CryptoUtils.decode(NativeUtils.getjniloader()));
    assertFalse(key.isEmpty());
    String text = "{\"city\":\"Zürich\",\"remote\":\"127.0.0.1 1194\"}";
    String sealed = CryptoUtils.encrypt(key, text);
    assertEquals(text, CryptoUtils.decrypt(key, sealed));
    assertNotEquals(sealed, CryptoUtils.encrypt(key, text)); // fresh IV each time
    assertNull(CryptoUtils.decrypt(key + "x", sealed));
    byte[] raw = Base64.getDecoder().decode(sealed);
    // Flipping a bit in the last byte alters the GCM tag, so authentication fails.
    raw[raw.length - 1] ^= 1;
    assertNull(CryptoUtils.decrypt(key, Base64.getEncoder().encodeToString(raw)));
    assertNull(CryptoUtils.decrypt(key, CryptoUtils.encode(text)));
    assertNull(CryptoUtils.decrypt(key, "not base64 at all!"));
    assertNull(CryptoUtils.decrypt(key, null));
    assertNull(CryptoUtils.encrypt(null, text));
    assertEquals(text, CryptoUtils.decode(CryptoUtils.encode(text)));
    assertEquals("", CryptoUtils.decode("%%%"));
  }
}
