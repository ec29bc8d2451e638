/*
 * Tests EntityUtils' consume and toByteArray with an in-memory entity that records whether its
 * content stream was closed. consume must accept null and close only a streaming entity.
 * toByteArray must read all content and close the stream, and return null when there is no
 * content. It must also reject a null entity, or one whose declared length does not fit in an int,
 * while still closing the latter's stream.
 */
package d.a.a.a.x0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;
import org.junit.Test;

public class EntityUtilsTest {
    /**
     * closed is set by the overridden close of the content stream, which lets a test see whether
     * the code under test released it.
     */
    private static final class Entity extends AbstractHttpEntity {
        final boolean streaming;
        final InputStream content;
        final long length;
        boolean closed;

        Entity(boolean streaming, byte[] bytes, long length) {
            this.streaming = streaming;
            this.length = length;
            // A null byte array leaves the content null, which is the case that toByteArray is
            // expected to answer with null.
            content = bytes == null ? null : new ByteArrayInputStream(bytes) {
                @Override
                public void close() {
                    closed = true;
                }
            };
        }

        @Override
        public boolean isStreaming() {
            return streaming;
        }

        @Override
        public InputStream getContent() {
            return content;
        }

        @Override
        public long getContentLength() {
            return length;
        }

        @Override
        public boolean isRepeatable() {
            return false;
        }

        @Override
        public void writeTo(OutputStream out) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void consumeClosesAStreamingEntityOnlyAndIgnoresNull() throws Exception {
        EntityUtils.consume(null);
        Entity streaming = new Entity(true, new byte[1], 1);
        EntityUtils.consume(streaming);
        assertTrue(streaming.closed);
        Entity repeatable = new Entity(false, new byte[1], 1);
        EntityUtils.consume(repeatable);
        assertEquals(false, repeatable.closed);
    }

    @Test
    public void toByteArrayBuffersTheContent() throws Exception {
        byte[] bytes = new byte[10000];
        bytes[9999] = 7;
        // A length of -1 marks an unknown length, so all 10000 bytes must be read without a size
        // hint. Setting the last byte to 7 shows the end is not cut off.
        Entity entity = new Entity(true, bytes, -1);
        assertArrayEquals(bytes, EntityUtils.toByteArray(entity));
        assertTrue(entity.closed);
        assertNull(EntityUtils.toByteArray(new Entity(true, null, 0)));
    }

    @Test
    public void toByteArrayRefusesANullOrTooLargeEntity() throws Exception {
        // Integer.MAX_VALUE + 1L is 2147483648, one more than an int can hold. The long literal
        // keeps the sum from overflowing to a negative number.
        Entity tooLarge = new Entity(true, new byte[1], Integer.MAX_VALUE + 1L);
        for (Entity entity : new Entity[] {null, tooLarge}) {
            try {
                EntityUtils.toByteArray(entity);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // Even though it is rejected, the oversized entity's stream must have been closed.
        assertTrue(tooLarge.closed);
    }
}
