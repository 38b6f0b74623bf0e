/*
 * Drives CallServerInterceptor through a chain that holds only it, against FakeCodec, whose log
 * shows the order of codec calls. The tests fix that order for plain, expect-continue and duplex
 * requests. They also cover how informational, upgrade and bodiless response codes are handled and
 * when the connection stops taking new exchanges. Finally, every I/O failure must be passed on
 * after the connection and the allocator are marked.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Collections;

import network.connection.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import org.junit.Test;

public class CallServerInterceptorTest {
  static final OkHttpClient CLIENT = new OkHttpClient();
  /**
   * JUnit makes a new instance per test, so each test gets a fresh codec, pool and connection, and
   * log checks assume nothing was logged before.
   */
  final FakeCodec codec = new FakeCodec(new ConnectionPool(5), CLIENT);

  /**
   * A null body leaves the request bodiless, as GET requires; any other body is sent as
   * text/plain.
   */
  static Request.Builder request(String method, String body) {
    return new Request.Builder().url("http://example.test/movies")
        .method(method, body == null ? null : RequestBody.create(MediaType.get("text/plain"), body));
  }

  /**
   * headers are name, value pairs; an odd count would index past the end of the array.
   */
  static Response.Builder answer(int code, String... headers) {
    Response.Builder builder = new Response.Builder().code(code).message("M");
    for (int i = 0; i < headers.length; i += 2) builder.header(headers[i], headers[i + 1]);
    return builder;
  }

  /**
   * Runs the request through the codec's exchange; forWebSocket is passed straight to the
   * interceptor.
   */
  Response send(Request request, boolean forWebSocket) throws IOException {
    Interceptor interceptor = new CallServerInterceptor(forWebSocket);
    return new RealInterceptorChain(Collections.singletonList(interceptor), 0, request,
        codec.exchange, null, 0, 0, 0).proceed(request);
  }

  @Test public void postWritesHeadersAndBodyThenReadsTheResponseAndReleasesTheExchange() throws IOException {
    codec.responses.add(answer(200, "Content-Length", "5", "Content-Type", "text/plain"));
    codec.responseBody.writeUtf8("hello");
    Response response = send(request("POST", "{\"id\":7}").build(), false);

    // The body is written after the headers and closed before finishRequest; the response is read
    // only after that, and its body is opened once.
    assertEquals("headers body write endBody finish read open ", codec.log.toString());
    assertEquals("{\"id\":7}", codec.requestBody.readUtf8());
    assertSame(Protocol.HTTP_1_1, response.protocol());
    assertEquals("hello", response.body().string());
    // After the body is read, the allocator no longer holds the exchange and the connection counts
    // one success.
    assertNull(codec.allocator.exchange);
    assertEquals(1, codec.connection.successCount);
  }

  @Test public void requestBodyIsSentOnlyWhenItMayBe() throws IOException {
    codec.responses.add(answer(200));
    send(request("GET", null).build(), false);
    // A GET has no body, so no body steps appear between headers and finish.
    assertEquals("headers finish read open ", codec.log.toString());

    // The server answers before "100 Continue": the body is never sent and HTTP/1 is not reused,
    // TLS or not.
    FakeCodec refused = new FakeCodec(new ConnectionPool(5), CLIENT);
    refused.connection.handshake = okhttp3.Handshake.get(okhttp3.TlsVersion.TLS_1_2,
        okhttp3.CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256, Collections.emptyList(), Collections.emptyList());
    refused.responses.add(answer(417));
    Request expecting = request("POST", "x").header("Expect", "100-continue").build();
    Interceptor.Chain chain = new RealInterceptorChain(Collections.singletonList(
        new CallServerInterceptor(false)), 0, expecting, refused.exchange, null, 0, 0, 0);
    assertEquals(417, chain.proceed(expecting).code());
    // read100 returns the 417 builder, which is a real answer: the body is skipped, the request is
    // still finished, and that response is used without a second read.
    assertEquals("headers flush read100 finish open ", refused.log.toString());
    assertTrue(refused.connection.noNewExchanges);

    FakeCodec continued = new FakeCodec(new ConnectionPool(5), CLIENT);
    // A null first answer means go on: the body is sent, and the real headers come from a second
    // read.
    continued.responses.add(null);
    continued.responses.add(answer(200));
    chain = new RealInterceptorChain(Collections.singletonList(
        new CallServerInterceptor(false)), 0, expecting, continued.exchange, null, 0, 0, 0);
    chain.proceed(expecting);
    assertEquals("headers flush read100 body write endBody finish read open ", continued.log.toString());
    // After a continue, the connection stays reusable.
    assertFalse(continued.connection.noNewExchanges);
  }

  @Test public void duplexBodyIsLeftOpenAndTheRequestIsNotFinished() throws IOException {
    RequestBody duplex = new RequestBody() {
      @Override public MediaType contentType() {
        return null;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8("ping").flush();
      }

      @Override public boolean isDuplex() {
        return true;
      }
    };
    codec.responses.add(answer(200));
    send(request("GET", null).post(duplex).build(), false);
    // flush comes right after the headers and then the body is written, but there is no endBody
    // and no finish, so the request stream stays open.
    assertEquals("headers flush body write read open ", codec.log.toString());
    assertTrue(codec.exchange.isDuplex);
  }

  @Test public void responseCodesAndConnectionClose() throws IOException {
    // An unasked "100 Continue" is skipped; "Connection: close" stops new streams.
    codec.responses.add(answer(100));
    codec.responses.add(answer(200, "Connection", "close"));
    // The 100 answer was not asked for, so a second read fetches the 200 that is returned.
    assertEquals(200, send(request("GET", null).build(), false).code());
    // Connection: close on the response stops new exchanges on this connection.
    assertTrue(codec.connection.noNewExchanges);

    FakeCodec upgrade = new FakeCodec(new ConnectionPool(5), CLIENT);
    upgrade.responses.add(answer(101, "Content-Length", "9"));
    Request get = request("GET", null).build();
    Response response = new RealInterceptorChain(Collections.singletonList(
        new CallServerInterceptor(true)), 0, get, upgrade.exchange, null, 0, 0, 0).proceed(get);
    // With forWebSocket set, the 101 body is empty whatever Content-Length says, and the codec's
    // body is never opened.
    assertEquals(0, response.body().contentLength());
    assertFalse(upgrade.log.toString().contains("open"));

    FakeCodec noContent = new FakeCodec(new ConnectionPool(5), CLIENT);
    noContent.responses.add(answer(204, "Content-Length", "3"));
    try {
      new RealInterceptorChain(Collections.singletonList(
          new CallServerInterceptor(false)), 0, get, noContent.exchange, null, 0, 0, 0).proceed(get);
      fail();
    } catch (ProtocolException expected) {
      // A 204 must not have a body, so a Content-Length of 3 is rejected with this message.
      assertEquals("HTTP 204 had non-zero Content-Length: 3", expected.getMessage());
    }
  }

  @Test public void everyIoFailureReachesExchangeFailed() {
    // Each pass fails one step: writing request headers, writing the body, reading response
    // headers, or opening the response body.
    for (String step : new String[] {"headers", "write", "read", "open"}) {
      FakeCodec failing = new FakeCodec(new ConnectionPool(5), CLIENT);
      failing.failStep = step;
      failing.failOn = new IOException(step);
      failing.responses.add(answer(200));
      Request post = request("POST", "body").build();
      try {
        new RealInterceptorChain(Collections.singletonList(new CallServerInterceptor(false)), 0,
            post, failing.exchange, null, 0, 0, 0).proceed(post);
        fail(step);
      } catch (IOException expected) {
        // The same exception comes out, not a wrapper around it.
        assertEquals(step, expected.getMessage());
      }
      // Whichever step failed, both the connection and the allocator stop taking new work.
      assertTrue(step, failing.connection.noNewExchanges);
      assertTrue(step, failing.allocator.noNewStreams);
    }
  }
}
