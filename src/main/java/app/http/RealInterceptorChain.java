/*
 * An immutable cursor over an interceptor list. Each proceed builds a new chain one index further
 * on and calls the interceptor at the current index with it, so interceptor i receives a chain
 * that points at i+1. The timeout setters likewise return copies and leave this chain unchanged.
 * The exchange may be null, and then connection() reports none.
 */
package app.http;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import network.connection.Exchange;

/**
 * Hands the request to each interceptor in turn; the last one, CallServerInterceptor, carries it
 * over the exchange.
 */
public final class RealInterceptorChain implements Interceptor.Chain {
  public final List<Interceptor> interceptors;
  /**
   * Position of the interceptor that proceed calls next; proceed on a chain whose index equals the
   * list size makes List.get throw IndexOutOfBoundsException.
   */
  public final int index;
  public final Request request;
  @Nullable public final Exchange exchange;
  public final Call call;
  /**
   * All three timeouts are held in milliseconds.
   */
  public final int connectTimeout;
  public final int readTimeout;
  public final int writeTimeout;

  public RealInterceptorChain(List<Interceptor> interceptors, int index, Request request,
      @Nullable Exchange exchange, Call call, int connectTimeout, int readTimeout, int writeTimeout) {
    this.interceptors = interceptors;
    this.index = index;
    this.request = request;
    this.exchange = exchange;
    this.call = call;
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
    this.writeTimeout = writeTimeout;
  }

  @Override public Request request() {
    return request;
  }

  @Override public Response proceed(Request request) throws IOException {
    // Example: with three interceptors, a chain at index 0 calls interceptor 0 with a chain at
    // index 1, and when that proceeds, interceptor 1 gets index 2. The request argument, not this
    // chain's field, is passed on, so an interceptor may replace the request.
    return interceptors.get(index).intercept(new RealInterceptorChain(interceptors, index + 1,
        request, exchange, call, connectTimeout, readTimeout, writeTimeout));
  }

  @Override @Nullable public Connection connection() {
    return exchange != null ? exchange.connection() : null;
  }

  @Override public Call call() {
    return call;
  }

  @Override public int connectTimeoutMillis() {
    return connectTimeout;
  }

  @Override public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
    // The value is converted to milliseconds and narrowed to int, so 30 SECONDS becomes 30000. The
    // copy keeps the same index, so its next proceed still calls the same interceptor.
    return new RealInterceptorChain(interceptors, index, request, exchange, call,
        (int) unit.toMillis(timeout), readTimeout, writeTimeout);
  }

  @Override public int readTimeoutMillis() {
    return readTimeout;
  }

  @Override public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
    return new RealInterceptorChain(interceptors, index, request, exchange, call,
        connectTimeout, (int) unit.toMillis(timeout), writeTimeout);
  }

  @Override public int writeTimeoutMillis() {
    return writeTimeout;
  }

  @Override public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
    return new RealInterceptorChain(interceptors, index, request, exchange, call,
        connectTimeout, readTimeout, (int) unit.toMillis(timeout));
  }
}
