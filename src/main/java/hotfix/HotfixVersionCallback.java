/*
 * Handles the version check reply and always schedules the next check, even when parsing throws. A
 * reply with one or two configs is walked in order, and each config goes either to hotfix handling
 * or to the update popup according to its hot-fix flag.
 */
package hotfix;

import com.star.rstar.models.api.HotFixConfig;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.util.List;

import okhttp3.b0_2;

import app.net.ResultCallback;

public final class HotfixVersionCallback implements ResultCallback {
   @Override
    public void onSuccess(b0_2 call, final String data) {
      try {
         if (!data.isEmpty()) {
            List configs = HotFixConfig.fromJsonArrayString(data);
            if (configs.isEmpty()) {
               ShareTinkerLog.d("StarHotfixManager", "none update config ");
            } else if (configs.size() > 2) {
               ShareTinkerLog.d("StarHotfixManager", "server reply error data " + configs.size());
            } else {
               for (HotFixConfig config : (List<HotFixConfig>) configs) {
                  if (config.getHotFix()) {
                     HotfixUtils.handleHotfix(config);
                  } else {
                     HotfixUtils.showUpdatePopup(config);
                  }
               }
            }
         }
      } finally {
         HotfixUtils.postRunnableDelayed(3600000);
      }
   }

   @Override
    public void onError(b0_2 call, Integer code, final String message) {
      ShareTinkerLog.d("StarHotfixManager", "fetch version error " + message + " code:" + code);
      // An error retries after 1800000, half the delay used after any reply.
      HotfixUtils.postRunnableDelayed(1800000);
   }
}
