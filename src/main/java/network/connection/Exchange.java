/*
 * Sits between a StreamAllocator and its HttpCodec. Header reads and both body streams send IO
 * errors through exchangeFailed, and the end of each body side goes to
 * StreamAllocator.codecFinished through bodyComplete. The inner sink and source check byte counts
 * against a declared length, where -1 means unknown and turns the check off. Each reports
 * completion at most once, so a close after an error or after the last byte does not finish a side
 * twice.
 */
package network.connection;

import java.io.IOException;
import java.net.ProtocolException;

import javax.annotation.Nullable;

import app.http.HttpCodec;
import okhttp3.Response;
import okio.Buffer;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Sink;
import okio.Source;

/**
 * One request and its response, carried by the codec over a connection of the StreamAllocator.
 * Its body streams count bytes against the declared length and report each finished side to the
 * StreamAllocator; every IO failure goes through exchangeFailed.
 */
public final class Exchange {
  public final StreamAllocator streamAllocator;
  public final HttpCodec codec;
  /** A duplex request body stays open while the response is read. */
  public boolean isDuplex;

  public Exchange(StreamAllocator streamAllocator, HttpCodec codec) {
    this.streamAllocator = streamAllocator;
    this.codec = codec;
  }

  public RealConnection connection() {
    return codec.connection();
  }

  @Nullable public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
    try {
      return codec.readResponseHeaders(expectContinue);
    } catch (IOException e) {
      // The failure is recorded before rethrowing, so the caller still gets the original
      // exception.
      exchangeFailed(e);
      throw e;
    }
  }

  /** After an IO failure the connection takes no new exchanges and the call no new streams. */
  public void exchangeFailed(IOException e) {
    // The connection is marked under the pool monitor by noNewStreams before the allocator learns
    // of the failure.
    connection().noNewStreams();
    streamAllocator.streamFailed(e);
  }

  /**
   * An error is recorded by exchangeFailed first. Whatever codecFinished returns goes back to the
   * stream, which throws it.
   */
  @Nullable IOException bodyComplete(boolean requestDone, boolean responseDone, @Nullable IOException e) {
    if (e != null) exchangeFailed(e);
    return streamAllocator.codecFinished(this, requestDone, responseDone, e);
  }

  /** The request body; closing it finishes the request side. */
  public final class RequestBodySink extends ForwardingSink {
    private final long contentLength;
    private long bytesWritten;
    private boolean completed;
    private boolean closed;

    public RequestBodySink(Sink delegate, long contentLength) {
      super(delegate);
      this.contentLength = contentLength;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException {
      if (closed) throw new IllegalStateException("closed");
      try {
        // Checked before writing. With a length of 10, 8 bytes already written and a 4-byte write,
        // 12 exceeds 10, and none of the 4 bytes is sent.
        if (contentLength != -1L && bytesWritten + byteCount > contentLength) {
          throw new ProtocolException(
              "expected " + contentLength + " bytes but received " + (bytesWritten + byteCount));
        }
        super.write(source, byteCount);
        bytesWritten += byteCount;
      } catch (IOException e) {
        throw complete(e);
      }
    }

    @Override public void flush() throws IOException {
      try {
        super.flush();
      } catch (IOException e) {
        throw complete(e);
      }
    }

    @Override public void close() throws IOException {
      if (closed) return;
      closed = true;
      try {
        // A short body is an error at close. For example, 6 of 10 declared bytes throws unexpected
        // end of stream, and that exception completes the side.
        if (contentLength != -1L && bytesWritten != contentLength) {
          throw new ProtocolException("unexpected end of stream");
        }
        super.close();
        complete(null);
      } catch (IOException e) {
        throw complete(e);
      }
    }

    private IOException complete(@Nullable IOException e) {
      // After the first completion the exception passes through unchanged, and the allocator is
      // not called again.
      if (completed) return e;
      completed = true;
      return bodyComplete(true, false, e);
    }
  }

  /** The response body; its end, or closing it, finishes the response side. */
  public final class ResponseBodySource extends ForwardingSource {
    private final long contentLength;
    private long bytesRead;
    private boolean completed;
    private boolean closed;

    public ResponseBodySource(Source delegate, long contentLength) {
      super(delegate);
      this.contentLength = contentLength;
    }

    @Override public long read(Buffer sink, long byteCount) throws IOException {
      if (closed) throw new IllegalStateException("closed");
      try {
        long read = super.read(sink, byteCount);
        // At end of source, fewer bytes than declared (for example 7 of 10) is a protocol error;
        // otherwise the response side completes.
        if (read == -1L) {
          if (contentLength != -1L && bytesRead < contentLength) {
            throw new ProtocolException("unexpected end of stream");
          }
          complete(null);
          return -1L;
        }
        bytesRead += read;
        if (contentLength != -1L && bytesRead > contentLength) {
          throw new ProtocolException("expected " + contentLength + " bytes but received " + bytesRead);
        }
        // Completes as soon as the declared count is reached, without waiting for a read that
        // returns -1. With an unknown length of -1, bytesRead can never equal it.
        if (bytesRead == contentLength) complete(null);
        return read;
      } catch (IOException e) {
        throw complete(e);
      }
    }

    @Override public void close() throws IOException {
      if (closed) return;
      closed = true;
      try {
        // Closing before all bytes are read still completes the response side, with no error.
        super.close();
        complete(null);
      } catch (IOException e) {
        throw complete(e);
      }
    }

    private IOException complete(@Nullable IOException e) {
      if (completed) return e;
      completed = true;
      return bodyComplete(false, true, e);
    }
  }
}
