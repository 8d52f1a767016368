/*
 * Holds an initializer until first use, and after that only its result.
 */
package util;

import kotlin.jvm.functions.Function0;

/**
 * Computes its value with the initializer on the first getValue call and keeps it.
 */
public final class LazyValue {
    private Function0<?> initializer;
    private Object value;

    public LazyValue(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        // Concurrent first calls run the initializer once. A null result is kept, and if the
        // initializer throws, the next call retries.
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
