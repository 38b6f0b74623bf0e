/*
 * The app-facing ad model plus the message describing why the show failed.
 */
package ir.tapsell.plus.model;

/**
 * What the app's show listener gets for a failed show.
 */
public class TapsellPlusErrorModel extends TapsellPlusAdModel {
    /**
     * Only a message is kept; a network's numeric code does not reach this model.
     */
    private final String errorMessage;

    public TapsellPlusErrorModel(String zoneLocalId, String zoneId, String errorMessage) {
        super(zoneLocalId, zoneId);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
