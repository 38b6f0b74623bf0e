/*
 * Holds the connection deque and the idle limit fixed at construction. Other classes read and
 * change the deque while holding this object's monitor.
 */
package network.connection;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The connections that calls share. Its monitor guards the state of StreamAllocator and
 * RealConnection; an idle connection stays here unless it takes no new exchanges or no idle
 * connections are kept.
 */
public final class ConnectionPool {
  public final int maxIdleConnections;
  public final Deque<RealConnection> connections = new ArrayDeque<>();

  public ConnectionPool(int maxIdleConnections) {
    this.maxIdleConnections = maxIdleConnections;
  }
}
