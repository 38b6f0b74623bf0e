/*
 * Holds one network's options of type T. Only a getter is present.
 */
package ir.tapsell.plus.registry.provider;

/**
 * Holds one network's options, which its handlers are created with.
 */
public class AdTypeProvider<T> {
    /**
     * Null unless set, so getOptions returns null for a freshly created provider.
     */
    private T options;

    public T getOptions() {
        return options;
    }
}
