/*
 * Receives the outcome of a download and either logs the failure or hands a non-empty downloaded
 * file path to an install task on the shared executor. The mode chosen at construction selects the
 * path: 0 treats the file as a Tinker patch and any other value as an APK, and the same mode is
 * passed on so the install task takes the matching branch.
 */
package hotfix;

import com.star.rstar.models.api.HotFixConfig;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import okhttp3.b0_2;

import app.net.ResultCallback;
import task.TaskExecutor;

public final class HotfixDownloadCallback implements ResultCallback {
    public final int mode;
   public final HotFixConfig config;

   public HotfixDownloadCallback(HotFixConfig config, int mode) {
      this.mode = mode;
      this.config = config;
   }

   @Override
    public void onError(b0_2 call, Integer code, final String message) {
      switch (this.mode) {
         case  0:
            ShareTinkerLog.w("StarHotfixManager", "hotfix download failure ..." + message + " code:" + code.toString());
            return;
         default:
            ShareTinkerLog.w("StarHotfixManager", "apk download failure ..." + message + " code:" + code.toString());
      }
   }

   @Override
    /**
     * @param path 文件地址
     */
    public void onSuccess(b0_2 call, String path) {
      switch (this.mode) {
         case  0:
            // An empty or null path is dropped silently: nothing is logged and no install runs.
            if (path != null && !path.isEmpty()) {
               ShareTinkerLog.w("StarHotfixManager", "hotfix download success ...".concat(path));
               TaskExecutor.executor.execute(new HotfixInstallTask(path, this.config, 0));
            }
            break;
         default:
            if (path != null && !path.isEmpty()) {
               ShareTinkerLog.w("StarHotfixManager", "apk download success ...".concat(path));
               TaskExecutor.executor.execute(new HotfixInstallTask(path, this.config, 1));
            }
      }
   }
}
