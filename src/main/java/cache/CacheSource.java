package cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

/**
 * Copies every byte read into cacheSink; the sink is closed at end of stream, and the editor is
 * called instead on a read error or early close.
 */
public final class CacheSource implements Source {
    public final BufferedSource source;
    public final CacheRequest editor;
    public final BufferedSink cacheSink;
    /**
     * Set once, so the sink close or editor call happens at most once.
     */
    public boolean closed;

    public CacheSource(BufferedSource source, CacheRequest editor, BufferedSink cacheSink) {
        this.source = source;
        this.editor = editor;
        this.cacheSink = cacheSink;
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read;
        try {
            read = this.source.read(sink, byteCount);
        } catch (IOException e) {
            if (!this.closed) {
                this.closed = true;
                this.editor.abort();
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
            sink.copyTo(this.cacheSink.buffer(), sink.size() - read, read);
            this.cacheSink.emitCompleteSegments();
            return read;
        }
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            // Closing early first tries to drain the rest within 100 ms, through this class,
            // so the cached copy can still finish. A failed discard counts as an incomplete one.
            boolean discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            // A read error inside the discard has already aborted the edit.
            if (!discarded && !this.closed) {
                this.closed = true;
                this.editor.abort();
            }
        }

        // The upstream source is closed in every case.
        this.source.close();
    }
}
