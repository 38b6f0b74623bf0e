/*
 * Kotlin-compatible function type taking one argument and returning R.
 */
package app.functions;

public interface Function1<P1,  R> extends kotlin.Function<R> {
    public abstract R invoke(P1 p1);
}
