/*
 * Adapts the JDK's standard Base64 encoder to ByteEncoder, writing the encoded slice to the stream
 * in one write.
 */
package app.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;

/**
 * Standard Base64 with padding and no line breaks.
 */
public final class Base64Codec implements ByteEncoder {
    public static final ByteEncoder encoder = new Base64Codec();

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        byte[] encoded = Base64.getEncoder().encode(Arrays.copyOfRange(data, off, off + length));
        out.write(encoded);
        // Returns the encoded count, not the input length: 100 input bytes give 136.
        return encoded.length;
    }
}
