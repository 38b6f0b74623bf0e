/*
 * One direct ad with its creative and its optional expiration time. A flag marks that its show has
 * started, so callers can check isDoingReported before showing it again.
 */
package ir.tapsell.sdk.models.suggestions;

/**
 * A direct ad: its creative and how long it may be shown after caching (no expiration means it
 * never expires). Once it is being shown it is marked, so it is shown only once.
 */
public final class DirectAdSuggestion extends BaseAdSuggestion {

    private Long expirationTimeInMillis;
    private DirectAdCreative creative;
    /**
     * Transient, so serialization skips it and a restored suggestion starts unmarked. Volatile, so
     * a mark set on one thread is seen by the others.
     */
    private transient volatile boolean doingReported;

    public Long getExpirationTimeInMillis() {
        return expirationTimeInMillis;
    }

    public DirectAdCreative getCreative() {
        return creative;
    }

    public boolean isDoingReported() {
        return doingReported;
    }

    /**
     * Once set, the flag is never cleared.
     */
    public void reportAdIsDoing() {
        doingReported = true;
    }
}
