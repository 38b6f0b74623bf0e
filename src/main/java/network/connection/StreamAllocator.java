package network.connection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.e_2;
import okhttp3.o_2;
import okhttp3.w_2;
import okhttp3.y_2;
import okhttp3.z_2;
import timing.Watchdog;
import util.IoUtils;

/**
 * Tracks one call's connection and its current exchange. Every mutable field here is read and
 * written under the connectionPool monitor.
 */
public final class StreamAllocator {
    public final w_2 client;
    public final ConnectionPool connectionPool;
    public final e_2 call;
    @Nullable public Object callStackTrace;
    public final o_2 eventListener;

    public RouteSelector routeSelector;
    public z_2 route;
    @Nullable public Exchange codec;
    public RealConnection connection;
    public boolean reportedAcquired;

    public boolean noNewStreams;
    public boolean canceled;
    public boolean released;
    public boolean timeoutReported;


    public StreamAllocator(w_2 client, y_2 call) {
        this.client = client;
        this.connectionPool = (ConnectionPool) client.r.delegate;
        this.call = call;
        this.eventListener = (o_2) client.f.a;

        // The watchdog starts with a zero timeout; maybeReleaseConnection asks timeout.exit()
        // whether the call ended by timing out.
        timeout.timeout(0, TimeUnit.MILLISECONDS);
    }

    // Cancels the call once the timeout fires.
    public final Watchdog timeout = new Watchdog() {
        @Override public final void timedOut() {
            StreamAllocator.this.cancel();
        }
    };

    @Nullable
    public final IOException maybeReleaseConnection(@Nullable IOException e, boolean force) {
        Socket socket;
        RealConnection releasedConnection;
        boolean callEnd;
        IOException result;

        synchronized (connectionPool) {
            if (force && codec != null) {
                throw new IllegalStateException("cannot release connection while it is in use");
            }

            releasedConnection = connection;
            socket = releasedConnection != null && codec == null && (force || noNewStreams)
                    ? deallocate() : null;

            // A connection still held after the step above was not released, so no release event
            // is raised for it.
            if (connection != null) {
                releasedConnection = null;
            }

            callEnd = noNewStreams && codec == null;
            result = e;
        }

        // The socket is closed after the pool lock is dropped, so no socket I/O runs while other
        // calls wait on the pool.
        IoUtils.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.getClass();
        }
        if (callEnd) {
            // Reported at most once per call. The timeout replaces e in the result, and e is kept
            // as the cause.
            if (!timeoutReported && timeout.exit()) {
                InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
                if (e != null) {
                    interruptedIOException.initCause(e);
                }
                result = interruptedIOException;
            }
            eventListener.getClass();
        }
        return result;
    }

    public final boolean isCanceled() {
        synchronized (connectionPool) {
            return canceled;
        }
    }

    /**
     * Prefers the open exchange, then a connection the route selector is still setting up, then
     * the current connection. It cancels outside the lock.
     */
    public final void cancel() {
        Exchange codecToCancel;
        RealConnection connectionToCancel;

        synchronized (connectionPool) {
            canceled = true;
            codecToCancel = codec;
            RouteSelector routeSelector = this.routeSelector;
            if (routeSelector != null && (connectionToCancel = routeSelector.connectingConnection) != null) {
            } else {
                connectionToCancel = connection;
            }
        }
        if (codecToCancel != null) {
            codecToCancel.codec.cancel();
        } else if (connectionToCancel != null) {
            IoUtils.closeQuietly(connectionToCancel.rawSocket);
        }
    }

    @Nullable
    public final IOException streamFailed(@Nullable IOException e) {
        synchronized (connectionPool) {
            noNewStreams = true;
        }
        return maybeReleaseConnection(e, false);
    }

    /**
     * Throws once noNewStreams is set.
     */
    public final void clearCodec() {
        synchronized (connectionPool) {
            if (noNewStreams) {
                throw new IllegalStateException();
            }
            codec = null;
        }
    }

    @Nullable
    public final IOException codecFinished(Exchange exchange, boolean responseBodyComplete, boolean afterTrailers, @Nullable IOException e) {
        boolean releaseNeeded;

        synchronized (connectionPool) {
            Exchange codec = this.codec;
            if (exchange != codec) {
                return e;
            }
            releaseNeeded = true;
            boolean previouslyCompleted;
            if (responseBodyComplete) {
                previouslyCompleted = !reportedAcquired;
                reportedAcquired = true;
            } else {
                previouslyCompleted = false;
            }
            if (afterTrailers) {
                if (!released) {
                    previouslyCompleted = true;
                }
                released = true;
            }
            if (reportedAcquired && released && previouslyCompleted) {
                codec.connection().successCount++;
                this.codec = null;
            } else {
                releaseNeeded = false;
            }
        }

        return releaseNeeded ? maybeReleaseConnection(e, false) : e;
    }

    @Nullable
    public final Socket deallocate() {
        int leakedIndex = -1;
        for (int i = 0; i < connection.allocations.size(); i++) {
            Reference<?> reference = (Reference<?>) connection.allocations.get(i);
            if (reference.get() == this) {
                leakedIndex = i;
                break;
            }
        }

        if (leakedIndex == -1)
            throw new IllegalStateException();

        RealConnection releasedConnection = connection;
        releasedConnection.allocations.remove(leakedIndex);
        connection = null;

        // Once the last allocation leaves, the connection is idle. notifyAll needs the pool
        // monitor, which the callers hold. An evicted connection's socket is returned for the
        // caller to close outside the lock.
        if (releasedConnection.allocations.isEmpty()) {
            releasedConnection.idleAtNanos = System.nanoTime();
            // An idle connection is evicted when it takes no new exchanges or no idle connections are kept.
            boolean toEvict = false;
            ConnectionPool pool = connectionPool;
            if (!releasedConnection.noNewExchanges && pool.maxIdleConnections != 0) {
                pool.notifyAll();
            } else {
                pool.connections.remove(releasedConnection);
                toEvict = true;
            }
            if (toEvict) {
                return releasedConnection.socket;
            }
        }

        return null;
    }

    /**
     * Weak, so the connection's allocation list does not keep an allocator reachable. It carries
     * the call's stack trace with it.
     */
    public static final class AllocationReference extends WeakReference<StreamAllocator> {
        public final Object callStackTrace;

        public AllocationReference(StreamAllocator referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
