/*
 * Checks CacheSource, which copies each byte read from an upstream body into a cache sink. On a
 * full read it closes the cache, and on a read error or early close it aborts the cache edit once.
 * On a close before the end it first tries to drain the rest into the cache. The fields record
 * what reaches the cache, how often the edit was aborted and whether the cache sink was closed.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import org.junit.Test;

public class CacheSourceTest {
  final Buffer cached = new Buffer();
  int aborts;
  boolean cacheClosed;

  /**
   * body() returns the same buffer the sink writes into; abort only counts its calls.
   */
  final CacheRequest editor = new CacheRequest() {
    @Override public Sink body() {
      return cached;
    }

    @Override public void abort() {
      aborts++;
    }
  };

  CacheSource cacheSource(Source upstream) {
    // The wrapper turns close into a flag, so cached stays readable afterward.
    Sink sink = new ForwardingSink(cached) {
      @Override public void close() {
        cacheClosed = true;
      }
    };
    return new CacheSource(Okio.buffer(upstream), editor, Okio.buffer(sink));
  }

  /** Gives "abc" and then fails. */
  static Source failingAfterThreeBytes() {
    return new ForwardingSource(new Buffer().writeUtf8("abc")) {
      // Throws where a plain source would report the end with -1.
      @Override public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        if (read == -1L) throw new IOException("reset");
        return read;
      }
    };
  }

  @Test public void everyByteReadIsCopiedIntoTheCacheWhichIsClosedAtTheEnd() throws IOException {
    BufferedSource body = Okio.buffer(cacheSource(new Buffer().writeUtf8("movie list")));
    assertEquals("movie list", body.readUtf8());
    body.close();
    assertEquals("movie list", cached.readUtf8());
    assertTrue(cacheClosed);
    // A full read never aborts.
    assertEquals(0, aborts);
  }

  @Test public void readErrorOrEarlyCloseAbortsTheEditOnce() throws IOException {
    CacheSource source = cacheSource(failingAfterThreeBytes());
    try {
      Okio.buffer(source).readUtf8();
      fail();
    } catch (IOException expected) {
      assertEquals("reset", expected.getMessage());
    }
    // Closing after the failure must not abort a second time.
    source.close();
    assertEquals(1, aborts);

    // Closed early, the rest is drained into the cache if it can be; a failing drain aborts once.
    CacheSource drained = cacheSource(new Buffer().writeUtf8("rest"));
    drained.close();
    // Draining rest succeeds, so there is no new abort.
    assertEquals(1, aborts);
    assertTrue(cacheClosed);

    cacheSource(failingAfterThreeBytes()).close();
    // The drain hits the reset, and that single close aborts once.
    assertEquals(2, aborts);
    // cached is never read in this method, so it still holds at least the drained rest.
    assertFalse(cached.exhausted());
  }
}
