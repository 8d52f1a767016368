/*
 * Each thread lazily gets its own object for the kind given at construction.
 */
package com.star.rstar.util;

import java.util.Random;

/**
 * One value per thread, made on first use by kind: 1 is a Random.
 */
public final class ValueHolder extends ThreadLocal<Object> {
    public final int kind;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 1:
                return new Random();
            default:
                // Other kinds start every thread with null.
                return null;
        }
    }
}
