/*
 * A public HashMap presized by the constructor argument. Callers, such as the test, use it
 * directly.
 */
package store;

import java.util.HashMap;
import java.util.Map;

/** A zone's cached ads, by suggestion id. */
public final class SuggestionStore {

    public final Map<String, Object> entries;

    public SuggestionStore(int initialCapacity) {
        entries = new HashMap<>(initialCapacity);
    }
}
