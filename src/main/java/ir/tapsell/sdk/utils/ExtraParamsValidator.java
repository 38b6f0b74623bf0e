/*
 * One shared instance checks a map and returns false at the first bad entry.
 */
package ir.tapsell.sdk.utils;

import java.util.Map;

/** Checks the extra parameters of an ad request: none at all, or each with a name and a value. */
public final class ExtraParamsValidator {

    private static final ExtraParamsValidator instance = new ExtraParamsValidator();

    public static ExtraParamsValidator getInstance() {
        return instance;
    }

    public boolean isValid(Map<String, String> extraParams) {
        if (extraParams == null) {
            return true;
        }
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            // A null value, or a null or empty key, fails. An empty value string passes, and an
            // empty map has no entries, so it is valid.
            if (entry.getKey() == null || entry.getKey().isEmpty() || entry.getValue() == null) {
                return false;
            }
        }
        return true;
    }
}
