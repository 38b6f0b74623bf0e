/*
 * Function type declaring three parameter types; get takes none and returns Object.
 */
package app.functions;

public interface Producer3<P1, P2, P3,  R> extends kotlin.Function<R> {
    public abstract Object get();
}
