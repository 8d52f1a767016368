/*
 * Single-method completion callback that fetchConfig passes into its request handler.
 */
package com.star.rstar.base;

public interface CompletionCallback {
    /**
     * 完成时
     */
    void complete();
}
