/*
 * Two static helpers for HTTP entities. consume closes the content stream of a streaming entity
 * and ignores null. toByteArray reads the whole body into a byte array and closes the stream
 * afterwards, even when the read fails.
 */
package d.a.a.a.x0;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.util.Args;
import org.apache.http.util.ByteArrayBuffer;

public final class EntityUtils {
  public static void consume(HttpEntity entity) throws IOException {
    if (entity == null) {
      return;
    }
    if (entity.isStreaming()) {
      InputStream content = entity.getContent();
      if(content != null) {
         content.close();
      }
    }
  }
  
  public static byte[] toByteArray(HttpEntity entity) throws IOException {
    Args.notNull(entity, "Entity");
    InputStream instream = entity.getContent();
    if (instream == null) {
      return null;
    }
    try {
      // Lengths above Integer.MAX_VALUE are rejected because the int cast below would overflow. An
      // unknown length of -1 passes and falls back to a 4096-byte initial capacity.
      Args.check(entity.getContentLength() <= Integer.MAX_VALUE, "HTTP entity too large to be buffered in memory");
      int capacity = (int) entity.getContentLength();
      if (capacity < 0) {        
        capacity = 4096;
      }
      ByteArrayBuffer buffer = new ByteArrayBuffer(capacity);
      byte[] tmp = new byte[4096];
      int count;
      while((count = instream.read(tmp)) != -1) {
        buffer.append(tmp, 0, count);
      }
      return buffer.toByteArray();
    } finally {
      instream.close();
    }
  }
}
