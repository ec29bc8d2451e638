package d.a.a.a.x0;

import org.apache.http.util.ByteArrayBuffer;

/** Stand-in for the obfuscated byte buffer: hands on to httpcore's ByteArrayBuffer. */
public class c_2 {
    private final ByteArrayBuffer buffer;

    public c_2(int capacity) {
        buffer = new ByteArrayBuffer(capacity);
    }

    public void c(byte[] bytes, int offset, int length) {
        buffer.append(bytes, offset, length);
    }

    public byte[] m() {
        return buffer.toByteArray();
    }
}
