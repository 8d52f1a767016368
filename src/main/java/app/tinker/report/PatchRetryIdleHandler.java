/*
 * Runs Tinker's patch retry load once the queue it was added to goes idle, using the reporter's
 * context. Returning false removes it after that one run.
 */
package app.tinker.report;

import android.os.MessageQueue;

import com.tencent.tinker.lib.util.UpgradePatchRetry;

public final class PatchRetryIdleHandler implements MessageQueue.IdleHandler {
	public final StarLoadReporter reporter;
	public PatchRetryIdleHandler(StarLoadReporter r) {
		reporter = r;
	}
	
	@Override
	public final boolean queueIdle() {
		UpgradePatchRetry.getInstance(StarLoadReporter.getContext(reporter)).onPatchRetryLoad();
		return false;
	}
}
