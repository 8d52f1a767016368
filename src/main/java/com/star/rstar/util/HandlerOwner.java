package com.star.rstar.util;

/**
 * The owner a StarCrashHandler in mode 1 is created for.
 */
public final class HandlerOwner {
}
