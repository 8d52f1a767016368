/*
 * A thin wrapper over one private preferences file, read and written as strings.
 */
package com.star.rstar.util;

import android.content.Context;
import android.content.SharedPreferences;

import hotfix.HotfixUtils;

/**
 * A named SharedPreferences store of the application.
 */
public final class AppConfig {
    public final SharedPreferences preferences;

    private AppConfig(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call makes a new wrapper, but the system returns the same SharedPreferences for the
     * same name.
     */
    public static AppConfig of(String name) {
        return new AppConfig(HotfixUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
