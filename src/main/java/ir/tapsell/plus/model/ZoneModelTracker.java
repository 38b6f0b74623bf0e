/*
 * Record of one zone's attempts in a waterfall, for the tracker report. Each step has a flag and a
 * timestamp, and each error has a flag, message, code and timestamp. Every field starts at false,
 * 0 or null, and each setter changes only its own field. Nothing checks the order of the steps, so
 * the caller has to set a flag and its timestamp together. Only the request, fill and show flags
 * can be read back.
 */
package ir.tapsell.plus.model;

/**
 * What happened to one zone of a waterfall: each step's flag and time, and any error.
 */
public class ZoneModelTracker {
    /**
     * The only field fixed at construction; every other field is set one at a time after that.
     */
    private final AdNetworkEnum adNetwork;
    private boolean hasTriedToRequest;
    private long requestTimestamp;
    private boolean hasFilled;
    private long fillTimestamp;
    private boolean hasTriedToShow;
    private long showTimestamp;
    private boolean hasWin;
    private long winTimestamp;
    /**
     * A request error has no link to hasFilled: a tracker can show both if a caller sets both.
     */
    private boolean hasErrorInRequest;
    private String requestErrorMessage;
    /**
     * Stays 0 when the error had no code, matching AdNetworkError2's two-argument constructor.
     */
    private int requestErrorCode;
    private long requestErrorTimestamp;
    /**
     * Show errors are kept apart from request errors, so one zone can hold both at once.
     */
    private boolean hasErrorInShow;
    private String showErrorMessage;
    private int showErrorCode;
    private long showErrorTimestamp;

    public ZoneModelTracker(AdNetworkEnum adNetwork) {
        this.adNetwork = adNetwork;
    }

    public boolean hasTriedToRequest() {
        return hasTriedToRequest;
    }

    public boolean hasFilled() {
        return hasFilled;
    }

    public boolean hasTriedToShow() {
        return hasTriedToShow;
    }

    public void setHasTriedToRequest(boolean hasTriedToRequest) {
        this.hasTriedToRequest = hasTriedToRequest;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public void setHasFilled(boolean hasFilled) {
        this.hasFilled = hasFilled;
    }

    public void setFillTimestamp(long fillTimestamp) {
        this.fillTimestamp = fillTimestamp;
    }

    public void setHasTriedToShow(boolean hasTriedToShow) {
        this.hasTriedToShow = hasTriedToShow;
    }

    public void setShowTimestamp(long showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public void setHasWin(boolean hasWin) {
        this.hasWin = hasWin;
    }

    public void setWinTimestamp(long winTimestamp) {
        this.winTimestamp = winTimestamp;
    }

    public void setHasErrorInRequest(boolean hasErrorInRequest) {
        this.hasErrorInRequest = hasErrorInRequest;
    }

    public void setRequestErrorMessage(String requestErrorMessage) {
        this.requestErrorMessage = requestErrorMessage;
    }

    public void setRequestErrorCode(int requestErrorCode) {
        this.requestErrorCode = requestErrorCode;
    }

    public void setRequestErrorTimestamp(long requestErrorTimestamp) {
        this.requestErrorTimestamp = requestErrorTimestamp;
    }

    public void setHasErrorInShow(boolean hasErrorInShow) {
        this.hasErrorInShow = hasErrorInShow;
    }

    public void setShowErrorMessage(String showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
    }

    public void setShowErrorCode(int showErrorCode) {
        this.showErrorCode = showErrorCode;
    }

    public void setShowErrorTimestamp(long showErrorTimestamp) {
        this.showErrorTimestamp = showErrorTimestamp;
    }
}
