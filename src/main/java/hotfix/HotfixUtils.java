/*
 * Keeps process-wide references in static fields that start-up code fills in, and runs the hotfix
 * steps. handleHotfix skips a patch whose id is already marked applied; otherwise it downloads the
 * patch into Tinker's patch folder. showUpdatePopup asks about a full update on the main screen.
 * Both read flags from ConfigCache's shared preferences and need appLike or handler set first.
 */
package hotfix;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Base64;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.star.rstar.base.BackgroundTask;
import com.star.rstar.base.hotfix.service.StarHotfixResultService;
import com.star.rstar.models.api.HotFixConfig;
import com.star.rstar.ui.app.MainActivity;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.config.ConfigCache;
import app.crash.StarCrashHandler;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import kotlin.Pair;
import app.tinker.report.StarLoadReporter;
import app.tinker.report.StarPatchReporter;
import kotlin.jvm.functions.Function0;
import util.LazyValue;

/**
 * App-wide state set at start (application, Tinker's ApplicationLike, crash handler, hotfix poll)
 * and the hotfix steps: patch download for Tinker, full update popup.
 */
public final class HotfixUtils {
    private static final String TAG = "StarHotfixManager";
    private static final String LOG_KEY = "RStarHttpDomainLogKey024";

    /**
     * Private and written only by setApplication, so both getters return null before that call.
     */
    private static Application application;
    public static ApplicationLike appLike;
    public static StarCrashHandler activityCallbacks;
    public static BackgroundTask baseHelper;
    /**
     * showUpdatePopup and postRunnableDelayed both post to this handler, so it must be set before
     * either runs; its looper decides which thread builds the popup.
     */
    public static Handler handler;
    /**
     * Holds the last popup shown; each new popup replaces it.
     */
    public static ConfirmPopupView popupView;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static void installTinker(ApplicationLike like) {
        Application app = like.getApplication();
        // Wires Tinker's load and patch reporters, the default patch listener,
        // StarHotfixResultService for results, and UpgradePatch. All of them take the app from
        // like, so like must already carry its application.
        TinkerInstaller.install(like, new StarLoadReporter(app), new StarPatchReporter(app), new DefaultPatchListener(app),
                StarHotfixResultService.class, new UpgradePatch());
    }

    /** Schedules the hotfix version check (baseHelper) on handler. */
    public static void postRunnableDelayed(long delayMillis) {
        handler.postDelayed(baseHelper, delayMillis);
    }

    public static LazyValue createLazy(Function0<?> initializer) {
        return new LazyValue(initializer);
    }

    public static Map<String, String> toSingletonMap(Pair<String, String> param) {
        // The map is immutable, so putting into it throws UnsupportedOperationException.
        return Collections.singletonMap(param.getFirst(), param.getSecond());
    }

    public static String md5Hex(String text) throws GeneralSecurityException {
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters. b &
        // 0xff turns a signed byte such as -1 into 255, written ff, and a byte 15 keeps its
        // leading zero as 0f.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** DESede-encrypts a log line with LOG_KEY, as base64. */
    public static String encryptDesede(String text) throws GeneralSecurityException {
        // ECB uses no IV, so equal text always gives equal output. PKCS5 pads to the 8-byte block,
        // so 10 bytes of text become 16 cipher bytes and 24 base64 characters, which NO_WRAP keeps
        // on one line.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LOG_KEY.getBytes(StandardCharsets.UTF_8), "DESede"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Downloads a patch not yet applied into Tinker's patch folder; HotfixDownloadCallback hands it on. */
    public static void handleHotfix(HotFixConfig config) {
        try {
            // The applied flag is keyed by the config id itself, so an id marked true never
            // downloads again.
            if (ConfigCache.sharedStore.preferences.getBoolean(config.getId(), false)) {
                ShareTinkerLog.d(TAG, "hotfix already applied " + config.getId());
                return;
            }
            String dstDir = SharePatchFileUtil.getPatchDirectory(appLike.getApplication()).getCanonicalPath();
            ResourceFetcher.download(0, config.getVtPath(), dstDir, ResourceCategory.HOTFIX, new HotfixDownloadCallback(config, 0));
        } catch (Exception e) {
            // Any failure, such as getCanonicalPath throwing or appLike being null, is only
            // logged: no download starts and nothing is rethrown.
            ShareTinkerLog.d(TAG, "hotfix handle error " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
    }

    /** Asks on the main screen whether to download a full update, unless ignored or installed. */
    public static void showUpdatePopup(HotFixConfig config) {
        handler.post(() -> {
            SharedPreferences preferences = ConfigCache.sharedStore.preferences;
            // Both checks rerun on every retry, so a choice made while waiting still stops the
            // popup.
            if (preferences.getBoolean(config.getId() + "_ignore", false) || preferences.getBoolean(config.getId() + "_installer", false)) {
                return;
            }
            MainActivity activity = MainActivity.instance;
            if (activity == null) {
                // Still signing in: ask again once the main screen is up
                handler.postDelayed(() -> showUpdatePopup(config), 1000);
                return;
            }
            HotfixTask task = new HotfixTask(config);
            ConfirmPopupView view = new ConfirmPopupView(activity);
            view.bindLayoutId = 0;
            view.addInnerContent();
            view.title = config.getTitle();
            view.content = config.getRemarks();
            view.cancelText = "取消";
            view.confirmText = "更新";
            view.cancelListener = task;
            // One HotfixTask serves both buttons.
            view.confirmListener = task;
            view.isHideCancel = false;
            popupView = view;
            view.show();
        });
    }
}
