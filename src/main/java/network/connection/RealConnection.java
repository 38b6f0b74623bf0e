/*
 * Implements okhttp3.Connection by returning its stored route, socket, handshake and protocol.
 * noNewStreams sets noNewExchanges while holding the pool's monitor, which is also the lock for
 * allocations, successCount and idleAtNanos.
 */
package network.connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;

/**
 * One socket to a server and the calls that hold it. The sockets, handshake and protocol are set
 * by the step that connects it; the other fields are guarded by the pool monitor.
 */
public final class RealConnection implements Connection {
  public final ConnectionPool connectionPool;
  public final Route route;
  public Socket rawSocket;
  public Socket socket;
  @Nullable public Handshake handshake;
  public Protocol protocol;

  /** Once set, no new exchange is carried on this connection. */
  public boolean noNewExchanges;
  public int successCount;
  /** One weak reference per StreamAllocator that holds this connection. */
  public final List<Reference<StreamAllocator>> allocations = new ArrayList<>();
  /**
   * Starts at Long.MAX_VALUE until an idle time is stored.
   */
  public long idleAtNanos = Long.MAX_VALUE;

  public RealConnection(ConnectionPool connectionPool, Route route) {
    this.connectionPool = connectionPool;
    this.route = route;
  }

  public void noNewStreams() {
    synchronized (connectionPool) {
      noNewExchanges = true;
    }
  }

  @Override public Route route() {
    return route;
  }

  /**
   * Returns socket, not rawSocket.
   */
  @Override public Socket socket() {
    return socket;
  }

  @Override @Nullable public Handshake handshake() {
    return handshake;
  }

  @Override public Protocol protocol() {
    return protocol;
  }
}
