package functions;

import core.Annotatable;

/**
 * A function that takes 0 arguments.
 *
 * @param <R> the return type of the function
 */
@FunctionalInterface
public interface Function0<R> extends Annotatable {
    /**
     * Invokes the function.
     *
     * @return the result of the function invocation
     */
    R invoke();
}
