/*
 * Tracks one call's connection, active exchange and cancellation, and reads and changes most of
 * that state while holding the connectionPool monitor. codecFinished and streamFailed lead into
 * maybeReleaseConnection, which detaches the connection through deallocate under the lock and
 * closes any evicted socket after the lock is dropped. When the call ends, okio's AsyncTimeout
 * reports whether it timed out, and if so the error becomes an InterruptedIOException.
 */
package network.connection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Route;
import okhttp3.internal.Util;
import okio.AsyncTimeout;

public final class StreamAllocator {
    public final OkHttpClient client;
    public final ConnectionPool connectionPool;
    public final Call call;
    @Nullable public Object callStackTrace;
    public final EventListener eventListener;

    public RouteSelector routeSelector;
    public Route route;
    @Nullable public Exchange exchange;
    public RealConnection connection;
    public boolean reportedAcquired;

    public boolean noNewStreams;
    public boolean canceled;
    public boolean released;
    public boolean timeoutReported;


    // The pool is handed in: the client's own okhttp3.ConnectionPool keeps OkHttp's connections.
    public StreamAllocator(OkHttpClient client, ConnectionPool connectionPool, Call call) {
        // Field initializers, including timeout declared further down, run before this body, so
        // timeout already exists when its limit is set below.
        this.client = client;
        this.connectionPool = connectionPool;
        this.call = call;
        this.eventListener = client.eventListenerFactory().create(call);

        // The watchdog takes the client's call timeout; maybeReleaseConnection asks timeout.exit()
        // whether the call ended by timing out.
        timeout.timeout(client.callTimeoutMillis(), TimeUnit.MILLISECONDS);
    }

    // Cancels the call once the timeout fires.
    public final AsyncTimeout timeout = new AsyncTimeout() {
        // Runs on okio's watchdog thread; cancel takes the pool lock itself.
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
            if (force && exchange != null) {
                throw new IllegalStateException("cannot release connection while it is in use");
            }

            releasedConnection = connection;
            // The connection is detached only when no exchange is active and either force or
            // noNewStreams is set; otherwise socket stays null.
            socket = releasedConnection != null && exchange == null && (force || noNewStreams)
                    ? deallocate() : null;

            // deallocate nulls connection, so a non-null connection here means nothing was
            // released, and releasedConnection is cleared.
            if (connection != null) {
                releasedConnection = null;
            }

            // The call counts as ended once no new streams are allowed and no exchange remains.
            callEnd = noNewStreams && exchange == null;
            result = e;
        }

        Util.closeQuietly(socket);
        if (releasedConnection != null) {
            eventListener.getClass();
        }
        if (callEnd) {
            // exit() reports whether the timeout fired; if it did, the result becomes an
            // InterruptedIOException with e as its cause when e is present.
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

    public final void cancel() {
        Exchange exchangeToCancel;
        RealConnection connectionToCancel;

        synchronized (connectionPool) {
            canceled = true;
            exchangeToCancel = exchange;
            RouteSelector routeSelector = this.routeSelector;
            // The assignment in the condition picks a connection the route selector is still
            // setting up; otherwise the established connection is used.
            if (routeSelector != null && (connectionToCancel = routeSelector.connectingConnection) != null) {
            } else {
                connectionToCancel = connection;
            }
        }
        // The snapshot is acted on outside the lock: an exchange is cancelled through its codec,
        // and otherwise the raw socket is closed.
        if (exchangeToCancel != null) {
            exchangeToCancel.codec.cancel();
        } else if (connectionToCancel != null) {
            Util.closeQuietly(connectionToCancel.rawSocket);
        }
    }

    @Nullable
    public final IOException streamFailed(@Nullable IOException e) {
        synchronized (connectionPool) {
            noNewStreams = true;
        }
        return maybeReleaseConnection(e, false);
    }

    public final void clearCodec() {
        synchronized (connectionPool) {
            if (noNewStreams) {
                throw new IllegalStateException();
            }
            exchange = null;
        }
    }

    @Nullable
    public final IOException codecFinished(Exchange exchange, boolean responseBodyComplete, boolean afterTrailers, @Nullable IOException e) {
        boolean releaseNeeded;

        synchronized (connectionPool) {
            // A report for an exchange that is no longer current returns e unchanged.
            if (exchange != this.exchange) {
                return e;
            }
            releaseNeeded = true;
            boolean previouslyCompleted;
            // Example: a first call with only responseBodyComplete sets reportedAcquired and keeps
            // the exchange. A later call with afterTrailers finds released false and sets it, and
            // with both flags set it clears the exchange, bumps successCount and releases. A
            // repeated report releases nothing.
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
                exchange.connection().successCount++;
                this.exchange = null;
            } else {
                releaseNeeded = false;
            }
        }

        return releaseNeeded ? maybeReleaseConnection(e, false) : e;
    }

    @Nullable
    public final Socket deallocate() {
        // Precondition: connection is non-null and the pool lock is held, since notifyAll below
        // needs the monitor. The loop finds this allocator's entry by its referent, and a missing
        // entry throws IllegalStateException.
        int leakedIndex = -1;
        for (int i = 0; i < connection.allocations.size(); i++) {
            Reference<?> reference = connection.allocations.get(i);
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
                // The socket is returned rather than closed so the caller can close it after
                // leaving the lock; a connection kept idle returns null.
                return releasedConnection.socket;
            }
        }

        return null;
    }

    /**
     * A weak reference to an allocator plus the call's stack trace; deallocate matches allocation
     * entries by their referent.
     */
    public static final class AllocationReference extends WeakReference<StreamAllocator> {
        public final Object callStackTrace;

        public AllocationReference(StreamAllocator referent, Object callStackTrace) {
            super(referent);
            this.callStackTrace = callStackTrace;
        }
    }
}
