package functions;

import core.Annotatable;

/**
 * A function that takes 3 arguments.
 * 
 * @param <T1> the type of parameter 1
 * @param <T2> the type of parameter 2
 * @param <T3> the type of parameter 3
 * @param <R> the return type of the function
 */
@FunctionalInterface
public interface Function3<T1, T2, T3, R> extends Annotatable {
    /**
     * Invokes the function.
     *
     * @param p1 the first parameter
     * @param p2 the second parameter
     * @param p3 the third parameter
     * @return the result of the function invocation
     */
    R invoke(T1 p1, T2 p2, T3 p3);
}
