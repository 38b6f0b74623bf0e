/*
 * Null check that tells whether a waterfall session exists.
 */
package ir.tapsell.plus.waterfall;

class SessionGuard {
    public boolean hasSession(WaterfallSession waterfallSession) {
        return waterfallSession != null;
    }
}
