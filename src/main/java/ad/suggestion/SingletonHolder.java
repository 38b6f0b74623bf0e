/*
 * Keeps one lazily created SingletonHolder behind a WeakReference; once nothing else holds it, it
 * may be collected, and the next getInstance builds a new one.
 */
package ad.suggestion;

import java.lang.ref.WeakReference;

public final class SingletonHolder {
    public static WeakReference<SingletonHolder> instance;

    public static SingletonHolder getInstance() {
        WeakReference<SingletonHolder> wr = instance;
        SingletonHolder holder = wr == null ? null : wr.get();
        if (holder == null) {
            synchronized (SingletonHolder.class) {
                // Re-read under the lock so that concurrent first callers create a single holder.
                wr = instance;
                holder = wr == null ? null : wr.get();
                if (holder == null) {
                    holder = new SingletonHolder();
                    instance = new WeakReference<>(holder);
                }
            }
        }

        return holder;
    }
}
