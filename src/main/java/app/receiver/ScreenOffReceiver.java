/*
 * Reacts to one broadcast: it logs the action, and on screen-off with a holder present it kills
 * its own process. Otherwise it unregisters itself.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.star.rstar.base.hotfix.service.StarHotfixResultService;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import holder.ServiceRef;

public final class ScreenOffReceiver extends BroadcastReceiver {
	public final ServiceRef resultHolder;
	public ScreenOffReceiver(ServiceRef holder) {
		super();
		resultHolder = holder;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent becomes an empty action, which is logged and never matches screen-off.
		String action = intent == null ? "" : intent.getAction();
		TinkerLog.i("StarHotfixUtil", "ScreenReceiver action [%s] ", action);
		// Once the screen is off the app can be killed without the user noticing
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			ServiceRef h = resultHolder;
			if (h != null) {
				// The cast throws ClassCastException if the holder's target is not a
				// StarHotfixResultService.
				StarHotfixResultService service = (StarHotfixResultService) h.target;
				ShareTinkerLog.i("StarHotfixResultService", "app is background now, i can kill quietly");
				// The process ends here, so nothing below runs in this case.
				Process.killProcess(Process.myPid());
			}
		}
		// Unregistering after one delivery limits it to a single broadcast; Android throws
		// IllegalArgumentException if the receiver is not registered on this context.
		context.unregisterReceiver(this);
	}
}
