package app.functions;

/**
 * Represents a function with 4 arguments.
 */
public interface Function4<P1, P2, P3, P4,  R> extends kotlin.Function<R> {

    /**
     * Calls this function with 4 arguments and returns the result.
     *
     * @param p1 the 1st function argument.
     * @param p2 the 2nd function argument.
     * @param p3 the 3rd function argument.
     * @param p4 the 4th function argument.
     * @return the result of function invocation.
     */
    R invoke(P1 p1,  P2 p2, P3 p3, P4 p4);
}
