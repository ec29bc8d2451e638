package d.a.a.a.x0;

import d.a.a.a.k;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for draining or buffering an entity's content stream; a null entity is ignored by
 * consume.
 */
public final class EntityUtils {
  public static void consume(k entity) throws IOException {
    if (entity == null) {
      return;
    }
    if (entity.g()) {
      InputStream content = entity.g1();
      if(content != null) {
         content.close();
      }
    }
  }
  
  public static byte[] toByteArray(k entity) throws IOException {
    a_2.i(entity, "Entity");
    InputStream instream = entity.g1();
    // No content stream yields null rather than an empty array.
    if (instream == null) {
      return null;
    }
    try {
      // Rejects lengths above Integer.MAX_VALUE before the int cast; a negative (unknown) length
      // falls back to a 4096-byte initial capacity.
      a_2.a(entity.m() <= 2147483647L, "HTTP entity too large to be buffered in memory");
      int i = (int) entity.m();
      if (i < 0) {        
        i = 4096;
      }
      c_2 buffer = new c_2(i);
      byte[] tmp = new byte[4096];
      int l;
      while((l = instream.read(tmp)) != -1) {
        buffer.c(tmp, 0, l);
      }
      return buffer.m();
    } finally {
      instream.close();
    }
  }
}
