/*
 * Wire-level operations that CallServerInterceptor calls in this order: write headers, create and
 * fill a request body sink, flush or finish the request, read response headers, then size and open
 * the response body.
 */
package app.http;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Request;
import okhttp3.Response;

import network.connection.RealConnection;
import okio.Sink;
import okio.Source;

public interface HttpCodec {
  Sink createRequestBody(Request request, long contentLength) throws IOException;

  void writeRequestHeaders(Request request) throws IOException;

  void flushRequest() throws IOException;

  void finishRequest() throws IOException;

  @Nullable Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

  RealConnection connection();

  long reportedContentLength(Response response) throws IOException;

  Source openResponseBody(Response response) throws IOException;

  void cancel();
}
