package cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stream.BufferedByteSink;
import stream.BufferedByteSinkImpl;
import stream.BufferedByteSource;
import stream.ByteSource;
import stream.DataBuffer;
import stream.IoTimeout;

import util.EmptyResponseBody;

/**
 * Copies every byte read into cacheSink; the sink is closed at end of stream, and the editor is
 * called instead on a read error or early close.
 */
public final class CacheSource implements ByteSource {
    public final BufferedByteSource source;
    public final CacheWriter editor;
    public final BufferedByteSink cacheSink;
    /**
     * Set once, so the sink close or editor call happens at most once.
     */
    public boolean closed;

    public CacheSource(BufferedByteSource sourceSink, okhttp3.c_2.b_2 editor, BufferedByteSinkImpl cacheSink) {
        this.source = sourceSink;
        this.editor = editor;
        this.cacheSink = cacheSink;
    }

    @Override
    public IoTimeout timeout() {
        return this.source.timeout();
    }

    @Override
    public long read(DataBuffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.source.read(sink, byteCount);
        } catch (IOException e) {
            if (!this.closed) {
                this.closed = true;
                ((okhttp3.c_2.b_2) this.editor).a();
            }

            throw e;
        }

        if (read == -1L) {
            if (!this.closed) {
                this.closed = true;
                this.cacheSink.close();
            }

            return -1L;
        } else {
            // Copy the bytes just read into the cache sink.
            sink.copyTo(this.cacheSink.buffer(), sink.size - read, read);
            this.cacheSink.emitCompleteSegments();
            return read;
        }
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            boolean discarded = false;
            try {
                // Closing early first tries to drain the rest within 100 ms, through this class,
                // so the cached copy can still finish.
                discarded = EmptyResponseBody.discard(this, 100, TimeUnit.MILLISECONDS);
            } catch (IOException e) {
                // A failed discard is handled like an incomplete one.
            }
            if (!discarded) {
                this.closed = true;
                ((okhttp3.c_2.b_2) this.editor).a();
            }
        }

        // The upstream source is closed in every case.
        this.source.close();
    }
}
