/*
 * Exercises StreamAllocator's bookkeeping through FakeCodec, which links an allocator, an exchange
 * and a RealConnection to a pool and logs cancels. The tests cover when a connection is released
 * and then pooled or closed, and how cancel chooses what to stop. They also cover how a call
 * timeout surfaces and how request and response bodies enforce their declared length. JUnit
 * creates a new instance for each test, so each test gets its own pool, codec and allocator; only
 * the OkHttpClient is shared.
 */
package network.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import app.http.FakeCodec;
import okhttp3.OkHttpClient;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import org.junit.Test;

public class StreamAllocatorTest {
  static final OkHttpClient CLIENT = new OkHttpClient();
  final ConnectionPool pool = new ConnectionPool(5);
  final FakeCodec codec = new FakeCodec(pool, CLIENT);
  final StreamAllocator allocator = codec.allocator;

  @Test public void connectionIsReleasedOnlyWhenBothSidesAreDoneAndKeptIdleInThePool() {
    // One side of the exchange finishes; the allocator keeps the exchange until the other side
    // finishes too.
    allocator.codecFinished(codec.exchange, true, false, null);
    assertSame(codec.exchange, allocator.exchange);
    // With both sides done, the exchange is cleared and the connection counts one success, but the
    // allocator still holds the connection.
    allocator.codecFinished(codec.exchange, false, true, null);
    assertNull(allocator.exchange);
    assertEquals(1, codec.connection.successCount);
    assertSame(codec.connection, allocator.connection);

    // Once the call stops new streams, the idle connection goes back to the pool, socket open.
    assertNull(allocator.streamFailed(null));
    assertNull(allocator.connection);
    assertTrue(codec.connection.allocations.isEmpty());
    assertTrue(pool.connections.contains(codec.connection));
    assertFalse(codec.connection.socket.isClosed());
  }

  @Test public void idleConnectionIsEvictedWhenItTakesNoNewExchangesOrThePoolKeepsNone() {
    // A connection that takes no new streams cannot be reused, so releasing it removes it from the
    // pool and closes its socket instead of leaving it idle.
    codec.connection.noNewStreams();
    allocator.exchange = null;
    allocator.maybeReleaseConnection(null, true);
    assertFalse(pool.connections.contains(codec.connection));
    assertTrue(codec.connection.socket.isClosed());

    // A pool built with 0 keeps no idle connection, so even a reusable connection is closed on
    // release.
    ConnectionPool keepsNone = new ConnectionPool(0);
    FakeCodec other = new FakeCodec(keepsNone, CLIENT);
    // The exchange is cleared by hand so that none is in progress when streamFailed releases the
    // connection.
    other.allocator.exchange = null;
    other.allocator.streamFailed(null);
    assertTrue(keepsNone.connections.isEmpty());
    assertTrue(other.connection.socket.isClosed());
  }

  @Test public void cancelStopsTheExchangeElseClosesTheConnectingSocket() throws IOException {
    // With an exchange in progress, cancel goes to the exchange, which FakeCodec records as
    // "cancel ", and the socket stays open.
    allocator.cancel();
    assertTrue(allocator.isCanceled());
    assertEquals("cancel ", codec.log.toString());
    assertFalse(codec.connection.rawSocket.isClosed());

    // Without an exchange, the connection the route selector is still setting up is the one that
    // gets closed; the allocator's own connection stays open.
    allocator.exchange = null;
    RealConnection connecting = new RealConnection(pool, null);
    connecting.rawSocket = new Socket();
    allocator.routeSelector = new RouteSelector();
    allocator.routeSelector.connectingConnection = connecting;
    allocator.cancel();
    assertTrue(connecting.rawSocket.isClosed());
    assertFalse(codec.connection.rawSocket.isClosed());

    // With neither an exchange nor a route selector, cancel closes the raw socket of the
    // connection the allocator holds.
    allocator.routeSelector = null;
    allocator.cancel();
    assertTrue(codec.connection.rawSocket.isClosed());
  }

  @Test public void timedOutCallEndsInTimeout() throws Exception {
    // The call timeout is 20 ms; entering the timeout starts its countdown, and the loop waits up
    // to 400 × 5 ms, about two seconds, for the cancel.
    FakeCodec slow = new FakeCodec(pool, new OkHttpClient.Builder().callTimeout(20, TimeUnit.MILLISECONDS).build());
    slow.allocator.timeout.enter();
    for (int i = 0; i < 400 && !slow.allocator.isCanceled(); i++) Thread.sleep(5);
    assertEquals("cancel ", slow.log.toString());

    // The canceled codec fails its read; the call's end reports the timeout.
    IOException canceled = new IOException("canceled");
    // Marks the request side done, as in a call whose response is still being read.
    slow.allocator.codecFinished(slow.exchange, true, false, null);
    // A length of -1 means the body's length is unknown, so only the source's exception ends the
    // read.
    Source body = slow.exchange.new ResponseBodySource(new ForwardingSource(new Buffer()) {
      @Override public long read(Buffer sink, long byteCount) throws IOException {
        throw canceled;
      }
    }, -1);
    try {
      body.read(new Buffer(), 1);
      fail();
    } catch (InterruptedIOException expected) {
      assertEquals("timeout", expected.getMessage());
      assertSame(canceled, expected.getCause());
    }
  }

  @Test public void bodiesAreCountedAgainstTheirDeclaredLength() throws IOException {
    // Declares 3 bytes but writes the 4 of "four"; the excess is detected by the time flush pushes
    // the bytes through.
    Sink requestBody = codec.exchange.new RequestBodySink(new Buffer(), 3);
    try {
      Okio.buffer(requestBody).writeUtf8("four").flush();
      fail();
    } catch (ProtocolException expected) {
      assertEquals("expected 3 bytes but received 4", expected.getMessage());
    }
    // A length mismatch leaves the connection unusable for reuse: the allocator stops new streams
    // and the connection takes no new exchanges.
    assertTrue(allocator.noNewStreams);
    assertTrue(codec.connection.noNewExchanges);

    FakeCodec other = new FakeCodec(pool, CLIENT);
    // Declares 3 bytes, but the source ends after 2, which must fail instead of returning a short
    // body.
    Buffer truncated = new Buffer().writeUtf8("ab");
    try {
      Okio.buffer(other.exchange.new ResponseBodySource(truncated, 3)).readUtf8();
      fail();
    } catch (ProtocolException expected) {
      assertEquals("unexpected end of stream", expected.getMessage());
    }
    assertTrue(other.connection.noNewExchanges);
  }
}
