package functions;

import core.Annotatable;

/**
 * A function that takes 1 argument.
 *
 * @param <T1> the type of parameter 1
 * @param <R> the return type of the function
 */
@FunctionalInterface
public interface Function1<T1, R> extends Annotatable {
    /**
     * Invokes the function.
     *
     * @param p1 the first parameter
     * @return the result of the function invocation
     */
    R invoke(T1 p1);
}
