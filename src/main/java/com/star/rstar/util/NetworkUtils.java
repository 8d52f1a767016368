/*
 * Both checks read the active network from ConnectivityManager each time and report false when
 * there is none.
 */
package com.star.rstar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import hotfix.HotfixUtils;

/**
 * Connectivity of the device, from ConnectivityManager.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) HotfixUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        // isConnected requires a live connection, while isNetworkAvailable only requires that one
        // can be made.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }
}
