/*
 * Builds a content URI for the APK, because file URIs cannot be handed to another app. It then
 * starts the installer from the application context.
 */
package com.star.rstar.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import hotfix.HotfixUtils;

/**
 * Hands a downloaded APK to the system installer through the app's FileProvider.
 */
public final class ApkInstaller {
    public static void install(String apkPath) {
        Application application = HotfixUtils.getApplication();
        // The authority must match the provider declared in the manifest, or this call throws.
        Uri uri = FileProvider.getUriForFile(application, "com.star.rstar.fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when starting from a non-activity context. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        application.startActivity(intent);
    }
}
