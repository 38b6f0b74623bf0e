/*
 * Map from network name to this app's id in that network.
 */
package ir.tapsell.plus.model;

import java.util.Map;

/**
 * The server's answer to the ad network ids: each network's id for this app, by network name.
 */
public class AdNetworkListModel {
    public Map<String, String> ids;
}
