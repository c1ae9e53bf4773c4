package app.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes bytes into a stream.
 */
public interface ByteEncoder {
    /**
     * Encodes length bytes of data from off and writes them to out; returns the bytes written.
     */
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;
}
