/*
 * Writes a PEM-style certificate block through a buffered writer. The block has a begin line, then
 * an optional header section closed by a blank line, then the block's content as Base64 text
 * wrapped into lines, then an end line. The Base64 text is first built in a byte array. It is then
 * copied through the shared buf array one line at a time.
 */
package app.pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

import app.codec.Base64Codec;
import app.codec.ByteEncoder;

public class PemWriter extends BufferedWriter {
    /**
     * Its length sets the line width of the Base64 text, and each writeCertificate call overwrites
     * its contents.
     */
    public char[] buf = new char[64];

    public PemWriter(Writer writer) {
        super(writer);
        String property = System.getProperty("line.separator");
        if (property != null) {
            property.length();
        }
    }

    public void writeCertificate(PemSource source) throws IOException {
        // A source that is not a PemBlock fails here with a ClassCastException before anything is
        // written.
        PemBlock pemBlock = (PemBlock) source;
        write("-----BEGIN CERTIFICATE-----");
        newLine();
        if (!pemBlock.headers.isEmpty()) {
            for (AlwaysMatcher header : (List<AlwaysMatcher>) pemBlock.headers) {
                Objects.requireNonNull(header);
                write((String) null);
                write(": ");
                write((String) null);
                newLine();
            }
            newLine();
        }
        // A null content array throws a NullPointerException at content.length, after the begin
        // line and any headers have been written.
        byte[] content = pemBlock.content;
        ByteEncoder encoder = Base64Codec.encoder;
        // The capacity hint equals the padded Base64 length, for example 100 bytes gives (102 / 3)
        // * 4 = 136.
        int length = ((content.length + 2) / 3) * 4;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(length);
        try {
            Base64Codec.encoder.encode(content, 0, content.length, byteArrayOutputStream);
        } catch (IOException e) {
            // Encoder failures come out as an unchecked exception whose message carries the
            // original exception.
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        byte[] encoded = byteArrayOutputStream.toByteArray();
        // write the base64 text in lines of at most buf.length characters
        for (int i = 0; i < encoded.length; i += this.buf.length) {
            // Copies at most buf.length characters for one line. For example, 136 encoded
            // characters are written as lines of 64, 64 and 8. Empty content writes no lines, so
            // the end marker follows the headers directly.
            int i2 = 0;
            while (true) {
                char[] chars = this.buf;
                if (i2 == chars.length || i + i2 >= encoded.length) {
                    break;
                }
                chars[i2] = (char) encoded[i + i2];
                i2++;
            }
            write(this.buf, 0, i2);
            newLine();
        }
        write("-----END CERTIFICATE-----");
        newLine();
    }
}
