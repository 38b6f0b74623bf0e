/*
 * Its only state is the nullable connectingConnection, which is read and written under the pool
 * monitor.
 */
package network.connection;

import javax.annotation.Nullable;

/**
 * Picks the route of a new connection. The connection it is still setting up is kept here, under
 * the pool monitor, so that a canceled call can close its socket.
 */
public final class RouteSelector {
  @Nullable public RealConnection connectingConnection;
}
