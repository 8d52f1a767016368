/*
 * Answers the update popup's two buttons for one config. Confirm starts an APK download into a
 * folder beside the Tinker patch directory and routes the result to a download callback in APK
 * mode. Cancel stores an ignore flag for the config's id and closes the shared popup. Both swallow
 * exceptions, and only confirm logs them.
 */
package hotfix;

import app.config.ConfigCache;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import com.star.rstar.models.api.Base;
import com.star.rstar.models.api.HotFixConfig;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.util.Arrays;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class HotfixTask implements OnConfirmListener, OnCancelListener {
   public final HotFixConfig config;

   public HotfixTask(HotFixConfig config) {
      this.config = config;
   }

   @Override
    public void onConfirm() {
      HotFixConfig config = HotfixTask.this.config;
      try {
         if (config.getVtPath().isEmpty()) {
            ShareTinkerLog.d("StarHotfixManager", "apk vtPath error");
         } else {
            // The order of the replacements matters: a path ending in wc_tinker_dir becomes
            // star_apk, whereas replacing "tinker" first would leave wc_star_apk_dir.
            String dstDir = SharePatchFileUtil.getPatchDirectory(HotfixUtils.appLike.getApplication())
                    .getCanonicalPath()
                    .replace("wc_tinker_dir", "star_apk")
                    .replace("tinker", "star_apk");
            ResourceFetcher.download(0, config.getVtPath(), dstDir, ResourceCategory.HOTFIX, new HotfixDownloadCallback(config,1));
         }
      } catch (Exception e) {
         ShareTinkerLog.d("StarHotfixManager", "apk handle error " + e.getMessage() + Arrays.toString(e.getStackTrace()));
      }
   }

   @Override
    public void onCancel() {
      Base config = HotfixTask.this.config;
      try {
         ConfigCache.sharedStore.preferences.edit().putBoolean(config.getId() + "_ignore", true).apply();
         HotfixUtils.popupView.dismiss();
      } catch (Exception exception) {
         // Do nothing
      }
   }
}
