/*
 * Installs a downloaded file on an executor thread and records the result in shared preferences
 * under the config's id. Mode 0 passes the patch to Tinker and then marks the id as handled
 * whether or not the call threw. Other modes run the APK installer and mark the id plus an
 * installer suffix only when install returns without an exception.
 */
package hotfix;

import android.app.Application;

import app.config.ConfigCache;
import com.star.rstar.models.api.Base;
import com.star.rstar.models.api.HotFixConfig;
import com.star.rstar.util.ApkInstaller;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.util.Arrays;

public final class HotfixInstallTask implements Runnable {
   public final HotFixConfig config;
   public final String patchPath;

   public final int mode;

   public HotfixInstallTask(String patchPath, HotFixConfig config, int mode) {
      this.mode = mode;
      this.patchPath = patchPath;
      this.config = config;
   }

   @Override
   public void run() {
      int mode = this.mode;
      Base config = this.config;
      String patchPath = this.patchPath;
      switch (mode) {
         case 0: {
            Application application = HotfixUtils.appLike.getApplication();
            try {
               TinkerInstaller.onReceiveUpgradePatch(application, patchPath);
            } catch (Exception e) {
               // The patch is marked as handled even if the install request fails
            }
            ConfigCache.sharedStore.preferences.edit().putBoolean(config.getId(), true).apply();
            return;
         }
         default:
            try {
               ApkInstaller.install(patchPath);
               // Skipped when install throws, which leaves the flag unset; such failures are only
               // logged with the stack trace.
               ConfigCache.sharedStore.preferences.edit().putBoolean(config.getId() + "_installer", true).apply();
            } catch (Exception e) {
               ShareTinkerLog.e("StarHotfixManager", "apk install failure ..." + e.getMessage() + Arrays.toString(e.getStackTrace()));
            }
            return;
      }
   }
}
