/*
 * Stands in for the wire layer under the interceptor: each codec call is appended to log, may
 * throw the scripted failure, and reads or writes only in-memory buffers. The constructor wires a
 * real pool, allocator, connection and exchange around the codec. The code under test therefore
 * sees an ordinary HTTP/1.1 call, and its release and failure bookkeeping can be checked on those
 * objects.
 */
package app.http;

import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;

import network.connection.ConnectionPool;
import network.connection.Exchange;
import network.connection.RealConnection;
import network.connection.StreamAllocator;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;
import okio.Source;

/** A codec that plays back scripted responses and logs each step it is asked for. */
public final class FakeCodec implements HttpCodec {
  /**
   * Step names, each followed by one space, so a whole sequence compares as one string with a
   * trailing space.
   */
  public final StringBuilder log = new StringBuilder();
  public final Buffer requestBody = new Buffer();
  /** Headers to answer with; a null entry answers "go on and send the body". */
  public final LinkedList<Response.Builder> responses = new LinkedList<>();
  public final Buffer responseBody = new Buffer();
  /**
   * Thrown by the step whose name equals failStep; the empty default matches no step, so by
   * default nothing fails.
   */
  public IOException failOn;
  public String failStep = "";
  public final RealConnection connection;
  public final StreamAllocator allocator;
  public final Exchange exchange;

  /** A call holding an HTTP/1.1 connection of the pool, with an open exchange over this codec. */
  public FakeCodec(ConnectionPool pool, OkHttpClient client) {
    allocator = new StreamAllocator(client, pool, null);
    connection = new RealConnection(pool, null);
    connection.protocol = Protocol.HTTP_1_1;
    connection.rawSocket = connection.socket = new Socket();
    // The connection goes into the pool and is linked to the allocator in both directions, and the
    // allocator gets the exchange, as for an acquired connection with a call in progress.
    pool.connections.add(connection);
    allocator.connection = connection;
    connection.allocations.add(new StreamAllocator.AllocationReference(allocator, null));
    exchange = new Exchange(allocator, this);
    allocator.exchange = exchange;
  }

  private void step(String name) throws IOException {
    // Logged before the failure check, so the failing step still shows in the log.
    log.append(name).append(' ');
    if (failStep.equals(name)) throw failOn;
  }

  @Override public Sink createRequestBody(Request request, long contentLength) throws IOException {
    step("body");
    return new ForwardingSink(requestBody) {
      @Override public void write(Buffer source, long byteCount) throws IOException {
        step("write");
        super.write(source, byteCount);
      }

      // close only logs, which leaves requestBody open so the test can read what was written.
      @Override public void close() throws IOException {
        step("endBody");
      }
    };
  }

  @Override public void writeRequestHeaders(Request request) throws IOException {
    step("headers");
  }

  @Override public void flushRequest() throws IOException {
    step("flush");
  }

  @Override public void finishRequest() throws IOException {
    step("finish");
  }

  @Override public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
    step(expectContinue ? "read100" : "read");
    // poll hands out answers in order; a null entry, or an empty list, yields null.
    return responses.poll();
  }

  @Override public RealConnection connection() {
    return connection;
  }

  @Override public long reportedContentLength(Response response) {
    String length = response.header("Content-Length");
    // Gives -1 when the header is absent; a non-numeric value throws NumberFormatException.
    return length != null ? Long.parseLong(length) : -1L;
  }

  @Override public Source openResponseBody(Response response) throws IOException {
    step("open");
    // The same buffer serves every response, so one codec carries one response body.
    return responseBody;
  }

  @Override public void cancel() {
    // Logged directly rather than through step, so cancel never throws.
    log.append("cancel ");
  }
}
