/*
 * Handles the result of each splash-screen request, with sideState choosing which startup step the
 * response belongs to. On success the returned JSON is stored through ConfigRepository and the
 * SplashActivity moves on: to createApk, login, a further request, loadConfig, or posting its
 * mainActivityRunnable. On failure, code -5 only shows the server message, and most other codes
 * schedule a SplashRunnable on the activity's handler to retry after 5 seconds. The runnable's
 * state then picks which step is repeated, so both classes share the activity's handler and
 * fields.
 */
package app.ui.base;

import android.os.Handler;

import app.net.CacheManager;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import app.config.ConfigCache;
import app.config.ConfigRepository;

import com.star.rstar.ui.app.SplashActivity;
import com.star.rstar.util.AppConfig;
import com.star.rstar.util.ToastUtil;

import okhttp3.b0_2;

import kotlin.jvm.internal.Intrinsics;

public final class SplashCallback implements ResultCallback
{
    /**
     * Selects the startup step; states 0 to 3 have their own branches and any other value takes
     * the default branch.
     */
    public final int sideState;
    public final SplashActivity activity;

    public SplashCallback(final SplashActivity activity, final int sideState) {
        this.sideState = sideState;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final b0_2 call, final String jsonString) {
    	int currentState = this.sideState;
    	SplashActivity container = this.activity;
        switch(currentState) {
            case 0: {
                AppConfig appConfig = ConfigCache.appConfig;
                // checkNotNull throws if the body is null, so a success without a body never
                // reaches importChanged.
                Intrinsics.checkNotNull(jsonString);
                ConfigRepository.importChanged(jsonString);
                // An empty stored user name sends the activity to createApk; otherwise the account
                // is refreshed and that reply comes back to state 3.
                if (ConfigRepository.getAccount().getUserName().length() == 0) {
                    SplashActivity.createApk(container);
                }
                else {
                    ResourceFetcher.requestApi("/api/apk/refresh", null, 0, true, new SplashCallback(container, 3));
                }
                break;
            }
            
            case 1: {
            	 AppConfig appConfig = ConfigCache.appConfig;
                 Intrinsics.checkNotNull(jsonString);
                 ConfigRepository.saveConfig("ACCOUNT", jsonString);
                 SplashActivity.login(container);
                 break;
            }
            
            case 2: {
                AppConfig appConfig = ConfigCache.appConfig;
                Intrinsics.checkNotNull(jsonString);
                ConfigRepository.saveConfig("ACCOUNT", jsonString);
                Handler handler = container.handler;
                SplashRunnable mainActivityRunnable = container.mainActivityRunnable;
                // The activity must have set mainActivityRunnable before this response arrives, or
                // an uninitialized-property exception naming it is thrown.
                if (mainActivityRunnable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivityRunnable");
                    throw null;
                }
                handler.post(mainActivityRunnable);
                break;
            }
            
            case 3: {
                AppConfig appConfig = ConfigCache.appConfig;
                Intrinsics.checkNotNull(jsonString);
                ConfigRepository.saveConfig("ACCOUNT", jsonString);
                Handler handler = container.handler;
                SplashRunnable mainActivityRunnable = container.mainActivityRunnable;
                if (mainActivityRunnable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivityRunnable");
                    throw null;
                }
                handler.post(mainActivityRunnable);
                break;
            }
            
            default: {
            	AppConfig appConfig = ConfigCache.appConfig;
                Intrinsics.checkNotNull(jsonString);
                ConfigRepository.saveConfig("CDN", jsonString);
                // Prefetching the five resource categories and saving the cache happen only when
                // at least one CDN entry was loaded; loadConfig runs either way.
                if (ConfigCache.cdnConfigs.size() > 0) {
                    CacheManager.prefetch(ResourceCategory.PICTURE);
                    CacheManager.prefetch(ResourceCategory.VIDEO);
                    CacheManager.prefetch(ResourceCategory.HOTFIX);
                    CacheManager.prefetch(ResourceCategory.API);
                    CacheManager.prefetch(ResourceCategory.PAY);
                    CacheManager.save();
                }
                SplashActivity.loadConfig(container);
            }
            
        }
    }

    @Override
    public final void onError(final b0_2 call, final Integer responseCode, final String responseMsg) {
    	int currentState = this.sideState;
    	SplashActivity container = this.activity;
        switch(currentState) {
            case 0: {
            	// Code -5 only shows the server message and stops; any other code, or none,
            	// retries loadConfig after 5 seconds through SplashRunnable state 2.
            	if (responseCode == null || responseCode != -5) {
                    container.handler.postDelayed(new SplashRunnable(container, 2), 5000L);
                } else {
                    ToastUtil.show(responseMsg);
                }
                break;
            }
            
            case 1: {
                if (responseCode == null || responseCode != -5) {
                    container.handler.postDelayed(new SplashRunnable(container, 3), 5000L);
                } else {
                    ToastUtil.show(responseMsg);
                }
                break;
            }
            
            case 2: {
                // State 2 has no retry: its failure only shows the message.
                ToastUtil.show(responseMsg);
                break;
            }
            
            case 3: {
            	 // Trace: -5 or 403 show the message, 401 goes to login, 402 does nothing, and any
            	 // other code or null retries createApk after 5 seconds via SplashRunnable state
            	 // 4.
            	 if (responseCode == null || responseCode != -5) {
                     if (responseCode != null && responseCode == 401) {
                         SplashActivity.login(container);
                     }
                     else if (responseCode == null || responseCode != 402) {
                         if (responseCode == null || responseCode != 403) {
                             container.handler.postDelayed(new SplashRunnable(container, 4), 5000L);
                         }
                         else {
                             ToastUtil.show(responseMsg);
                         }
                     }
                 }
                 else {
                     ToastUtil.show(responseMsg);
                 }
                 break;
            }
            
            default: {
            	if (responseCode == null || responseCode != -5) {
                    // For the state 4 callback made by the verify request, the state 5 runnable
                    // sends /api/apk/verify again with state 4, so a failing verify repeats every
                    // 5 seconds until it succeeds or returns -5.
                    container.handler.postDelayed(new SplashRunnable(container, 5), 5000L);
                } else {
                    ToastUtil.show(responseMsg);
                }
            }
            
        }
    }
}
