/*
 * Tinker calls onPatchResult when a patch attempt ends, and a null result is only logged. For any
 * other result the patch process is killed first. On success the raw patch file is deleted, and if
 * checkIfNeedKill agrees, a ScreenOffReceiver is registered.
 */
package com.star.rstar.base.hotfix.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;

import app.receiver.ScreenOffReceiver;
import holder.ServiceRef;

/**
 * Receives Tinker's patch result. A successful patch takes effect on the next start, so the
 * process is killed once the screen goes off instead of at once.
 */
public class StarHotfixResultService extends DefaultTinkerResultService {
    private static final String TAG = "StarHotfixResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            ShareTinkerLog.e(TAG, "received null result");
            return;
        }
        ShareTinkerLog.i(TAG, "receive result: " + result);
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        if (result.isSuccess) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
            if (checkIfNeedKill(result)) {
                // The receiver is registered in code on the application context because
                // ACTION_SCREEN_OFF reaches only receivers registered at runtime. ServiceRef wraps
                // this service for the receiver's use.
                getApplicationContext().registerReceiver(new ScreenOffReceiver(new ServiceRef(this)), new IntentFilter(Intent.ACTION_SCREEN_OFF));
            }
        }
    }
}
