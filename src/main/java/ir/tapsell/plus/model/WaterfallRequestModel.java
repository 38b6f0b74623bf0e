/*
 * Body of a waterfall request. Device, app, SDK, package and coordinates are fixed at
 * construction; only size can be set later.
 */
package ir.tapsell.plus.model;

/**
 * The body of a waterfall request.
 */
public class WaterfallRequestModel {
    private final String deviceId;
    private final String appId;
    private final String sdkVersion;
    private final String packageName;
    private final double latitude;
    private final double longitude;
    /**
     * Null unless setSize is called; it is the one field that can change after construction.
     */
    private String size;

    /**
     * The coordinates are taken as plain values, so a later change to a Location object does not
     * reach this request.
     */
    public WaterfallRequestModel(String deviceId, String appId, String sdkVersion, String packageName,
                                 double latitude, double longitude) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.packageName = packageName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
