/*
 * Supplies the number that NetworkEncryptUtils.secret embeds in its header.
 */
package com.star.rstar.util;

/** The app's version code, as the manifest gives it. */
public final class AppVersion {
    public static final int code = 1;

    private AppVersion() {
    }
}
