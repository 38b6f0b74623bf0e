/*
 * One default Gson, made when the class loads and returned to every caller.
 */
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;

/** The one Gson the SDK stores its models with. */
public final class GsonHelper {

    private static final Gson gson = new Gson();

    private GsonHelper() {
    }

    public static Gson getCustomGson() {
        return gson;
    }
}
