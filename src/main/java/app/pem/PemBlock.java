/*
 * Carries a PEM block's header list and raw content exactly as passed; the content-only
 * constructor supplies an immutable empty header list.
 */
package app.pem;

import java.util.Collections;
import java.util.List;

/**
 * A PEM block: its headers and its binary content.
 */
public class PemBlock implements PemSource {
    public final List<AlwaysMatcher> headers;
    public final byte[] content;

    public PemBlock(byte[] content) {
        this(Collections.<AlwaysMatcher>emptyList(), content);
    }

    public PemBlock(List<AlwaysMatcher> headers, byte[] content) {
        this.headers = headers;
        this.content = content;
    }
}
