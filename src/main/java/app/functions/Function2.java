/*
 * Kotlin-compatible function type taking two arguments and returning R.
 */
package app.functions;

public interface Function2<P1, P2,  R> extends kotlin.Function<R> {
    public abstract R invoke(P1 p1, P2 p2);
}
