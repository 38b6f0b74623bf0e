package app.functions;

/**
 * Represents a function with zero arguments.
 */
public interface Function0<R> extends kotlin.Function<R> {

    /**
     * Calls this function with zero arguments and returns the result.
     *
     * @return the result of function invocation.
     */
    R invoke();
}
