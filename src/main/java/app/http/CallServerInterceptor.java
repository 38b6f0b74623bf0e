/*
 * Final step of an OkHttp-style interceptor chain: it sends one request through the exchange's
 * codec and builds the response. It writes the headers, then writes a body when the method allows
 * one, honoring Expect: 100-continue and duplex bodies. It then finishes the request, reads the
 * headers, skips one interim 100 response, and wraps the body in a source bound to the exchange.
 * Failures while writing headers, flushing, finishing or opening the body are reported through
 * exchange.exchangeFailed and then rethrown.
 */
package app.http;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealResponseBody;

import network.connection.Exchange;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class CallServerInterceptor implements Interceptor {
  /**
   * Set for a WebSocket call; a 101 response then gets an empty body instead of a stream.
   */
  public final boolean forWebSocket;

  public CallServerInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override public final Response intercept(Interceptor.Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Exchange exchange = realChain.exchange;
    // Earlier interceptors must have set the exchange, since it supplies the codec this step
    // writes through.
    if (exchange == null) throw new IllegalStateException();

    HttpCodec httpCodec = exchange.codec;
    Request request = realChain.request;

    // Taken before the first header byte is written; the builder is stamped with both this sent
    // time and a received time below.
    long sentRequestMillis = System.currentTimeMillis();
    try {
      httpCodec.writeRequestHeaders(request);
    } catch (IOException e) {
      exchange.exchangeFailed(e);
      throw e;
    }

    Response.Builder responseBuilder = null;
    if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null) {
      // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
      // Continue" response before transmitting the request body. If we don't get that, return
      // what we did get (such as a 4xx response) without ever transmitting the request body.
      if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
        try {
          httpCodec.flushRequest();
        } catch (IOException e) {
          exchange.exchangeFailed(e);
          throw e;
        }
        // Null here means the server sent 100 Continue and the body may follow; a non-null builder
        // is the final response.
        responseBuilder = exchange.readResponseHeaders(true);
      }


      if (responseBuilder == null) {

        // A duplex body keeps streaming after the response starts, so its sink is left open. A
        // normal body is written in full, and closing it ends the request body.
        if (request.body().isDuplex()) {
          try {
            httpCodec.flushRequest();
          } catch (IOException e) {
            exchange.exchangeFailed(e);
            throw e;
          }
          exchange.isDuplex = true;
          long contentLength = request.body().contentLength();
          Sink sink = httpCodec.createRequestBody(request, contentLength);
          Exchange.RequestBodySink requestBodySink = exchange.new RequestBodySink(sink, contentLength);
          request.body().writeTo(Okio.buffer(requestBodySink));
        }
        else {
          exchange.isDuplex = false;
          long contentLength = request.body().contentLength();
          Sink sink = httpCodec.createRequestBody(request, contentLength);
          Exchange.RequestBodySink requestBodySink = exchange.new RequestBodySink(sink, contentLength);
          BufferedSink bufferedRequestBody = Okio.buffer(requestBodySink);
          request.body().writeTo(bufferedRequestBody);
          bufferedRequestBody.close();
        }

      }
      else {
        // The server answered without 100 Continue, so the body was never sent. A connection
        // that is not multiplexed (HTTP/1) is left inconsistent and is closed to new streams.
        exchange.streamAllocator.codecFinished(exchange, true, false, null);
        Protocol protocol = exchange.connection().protocol;
        if (protocol != Protocol.HTTP_2 && protocol != Protocol.H2_PRIOR_KNOWLEDGE) {
          httpCodec.connection().noNewStreams();
        }
      }
    }
    else {
      exchange.streamAllocator.codecFinished(exchange, true, false, null);
    }

    // A duplex body's stream stays open, so finishing the request is left to the code that writes
    // it.
    if (request.body() == null || !request.body().isDuplex()) {
      try {
        httpCodec.finishRequest();
      } catch (IOException e) {
        exchange.exchangeFailed(e);
        throw e;
      }
    }

    if (responseBuilder == null) {
      responseBuilder = exchange.readResponseHeaders(false);
    }

    responseBuilder.request(request);
    responseBuilder.protocol(exchange.connection().protocol);
    responseBuilder.sentRequestAtMillis(sentRequestMillis);
    responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());


    Response response = responseBuilder.build();
    int code = response.code();
    // Only one interim 100 is skipped; the final headers are read once more, and the timestamps
    // are set again.
    if (code == 100) {
      // A 100 Continue arrived; read the actual response headers.
      responseBuilder = exchange.readResponseHeaders(false);

        responseBuilder.request(request);
        responseBuilder.protocol(exchange.connection().protocol);
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());


      response = responseBuilder.build();
      code = response.code();
    }

    Response.Builder builder;
    if (forWebSocket && code == 101) {
      // Upgrade response: give it an empty body.
      builder = response.newBuilder();

        builder.body(Util.EMPTY_RESPONSE);

    } else {
      builder = response.newBuilder();
        RealResponseBody realResponseBody;
        try {

                String contentType = response.header("Content-Type");

                long contentLength = httpCodec.reportedContentLength(response);
                Source rawResponseBody = httpCodec.openResponseBody(response);
                Exchange.ResponseBodySource responseBodySource = exchange.new ResponseBodySource(rawResponseBody, contentLength);
                BufferedSource bufferedResponseBody = Okio.buffer(responseBodySource);
                realResponseBody = new RealResponseBody(contentType, contentLength, bufferedResponseBody);

        } catch (IOException e) {
            exchange.exchangeFailed(e);
            throw e;
        }
      builder.body(realResponseBody);
    }
    response = builder.build();

    // A Connection: close from either side stops this connection from carrying further streams.
    if ("close".equalsIgnoreCase(response.request().header("Connection"))
            || "close".equalsIgnoreCase(response.header("Connection"))) {
      httpCodec.connection().noNewStreams();
    }

    // 204 and 205 responses must carry no body, so a positive length is a protocol error; 0, or -1
    // for an unknown length, passes.
    if ((code == 204 || code == 205) && response.body().contentLength() > 0) {
      throw new ProtocolException(
          "HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
    }

    return response;
  }
}
