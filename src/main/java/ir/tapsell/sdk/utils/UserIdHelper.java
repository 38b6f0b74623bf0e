/*
 * The first getUserId call makes a random UUID string and saves it under user-id. Later calls read
 * that string back.
 */
package ir.tapsell.sdk.utils;

import ir.tapsell.sdk.SdkPreferences;

import java.util.UUID;

/** The id this install sends as its user: made once and kept in the SDK's preferences. */
public final class UserIdHelper {

    private static final UserIdHelper instance = new UserIdHelper();

    public static UserIdHelper getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two first calls at the same time cannot each make and save a different
     * id.
     */
    public synchronized String getUserId() {
        String userId = SdkPreferences.getInstance().getString("user-id");
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            SdkPreferences.getInstance().saveString("user-id", userId);
        }
        return userId;
    }
}
