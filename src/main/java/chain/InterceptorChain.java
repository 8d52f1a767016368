/*
 * This class is static only: the private constructor blocks instances, and run always throws
 * UnsupportedOperationException naming the given interceptor.
 */
package chain;

/**
 * Runs an application interceptor. The app's clients add none, so none is supported.
 */
public final class InterceptorChain {
    private InterceptorChain() {
    }

    public static void run(Object interceptor) {
        throw new UnsupportedOperationException("interceptor " + interceptor);
    }
}
