/*
 * Acts as the uncaught exception handler that watches crashes for signs that a Tinker patch is
 * making the app unusable. The no-argument constructor gives mode 0. In that mode, a crash within
 * 10 seconds of application start raises a per-patch-version counter in shared preferences, and
 * the patch is cleaned on the third. The cause chain is also scanned for an Xposed-related
 * IllegalAccessError, which cleans the patch and disables Tinker. Either way the crash then goes
 * to the handler captured at construction. Mode 1 only prints the throwable.
 */
package app.crash;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.star.rstar.util.HandlerOwner;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import hotfix.HotfixUtils;

public final class StarCrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Chosen by the constructor: 0 runs the patch checks and forwards the crash, and any other
	 * value only prints.
	 */
	public final int mode;
	/**
	 * In mode 0 this holds the earlier default handler, cast back for forwarding; in mode 1 it
	 * holds the given HandlerOwner.
	 */
	public final Object delegate;
	
	/**
	 * The current default handler is read here, so the instance has to be built before it replaces
	 * that default, or it would forward to whatever was installed later.
	 */
	public StarCrashHandler() {
		mode = 0;
		delegate = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		switch (mode) {
			case 0:
				ShareTinkerLog.e("StarHotfixCrash", "uncaughtException:" + ex.getMessage());
				ApplicationLike TinkerApp = HotfixUtils.appLike;
				if (TinkerApp != null && TinkerApp.getApplication() != null
						&& TinkerApplicationHelper.isTinkerLoadSuccess(TinkerApp)) {
					// Count crashes that happen shortly after start; too many of them drop the patch
					if (SystemClock.elapsedRealtime() - TinkerApp.getApplicationStartElapsedTime() < 10000) {
						String currentVersion = TinkerApplicationHelper.getCurrentVersion(TinkerApp);
						if (!ShareTinkerInternals.isNullOrNil(currentVersion)) {
							SharedPreferences sp = TinkerApp.getApplication()
									.getSharedPreferences("tinker_share_config", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
							// Keyed by patch version, so a new patch starts from 0. Example: the
							// first fast crash stores 1 and the second stores 2; the third reaches
							// 3 and cleans the patch instead of storing.
							int fastCrashCount = sp.getInt(currentVersion, 0) + 1;
							if (fastCrashCount >= 3) {
								TinkerApplicationHelper.cleanPatch(TinkerApp);
								ShareTinkerLog.e("StarHotfixCrash", "tinker has fast crash more than %d, we just clean patch!", fastCrashCount);
							} else {
								// commit writes synchronously, so the count is saved before the
								// crashing process dies.
								sp.edit().putInt(currentVersion, fastCrashCount).commit();
								ShareTinkerLog.e("StarHotfixCrash", "tinker has fast crash %d times", fastCrashCount);
							}
						}
					}
				}
				TinkerApp = HotfixUtils.appLike;
				if (TinkerApp != null && TinkerApp.getApplication() != null) {
					if(TinkerApplicationHelper.isTinkerLoadSuccess(TinkerApp)) {
						boolean xposedCrashInfo = false;
						Throwable fs = ex;
						// Each level of the cause chain is checked in turn, outermost first.
						while (fs != null) {
							if (!xposedCrashInfo) {
								StackTraceElement[] stackTrace = fs.getStackTrace();
								int length = stackTrace.length;
								
								for (int index = 0; index < length; ++index) {
									StackTraceElement stackTraceElement = stackTrace[index];
									String className = stackTraceElement.getClassName();
									if (className != null && className.contains("de.robv.android.xposed.XposedBridge")) {
										xposedCrashInfo = true;
										break;
									}
								}
							}
							// Once an Xposed frame is seen at some level the flag stays set, so a
							// deeper cause can match even when its own stack has no such frame.
							if (xposedCrashInfo && fs instanceof IllegalAccessError && fs.getMessage() != null && fs.getMessage().contains("Class ref in pre-verified class resolved to unexpected implementation")) {
								ShareTinkerLog.e("StarHotfixCrash", "have xposed: just clean tinker");
								Application app = TinkerApp.getApplication();
								// Other processes are killed first. Then the patch is removed and
								// Tinker is disabled in shared preferences, so later starts load
								// no patch.
								ShareTinkerInternals.killAllOtherProcess(app);
								TinkerApplicationHelper.cleanPatch(TinkerApp);
								ShareTinkerInternals.setTinkerDisableWithSharedPreferences(app);
								break;
							}
							fs = fs.getCause();
						}
					}
					else {
						ShareTinkerLog.w("StarHotfixCrash", "tinker is not loaded");
					}
				} else {
					ShareTinkerLog.w("StarHotfixCrash", "applicationlike is null");
				}
				((Thread.UncaughtExceptionHandler) delegate).uncaughtException(thread, ex);
				break;
			default:
				// Mode 1 does not forward, so no other handler runs.
				System.out.println(ex);
		}
	}
	
	public StarCrashHandler(HandlerOwner defaultHandler) {
		mode = 1;
		delegate = defaultHandler;
	}
}
