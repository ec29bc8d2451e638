package d.a.a.a;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the obfuscated HTTP entity interface that a caller of EntityUtils hands in. */
public interface k {
    /** Whether the entity's content is a stream that must be closed. */
    boolean g();

    /** The content stream, or null without content. */
    InputStream g1() throws IOException;

    /** The content length, negative when unknown. */
    long m();
}
