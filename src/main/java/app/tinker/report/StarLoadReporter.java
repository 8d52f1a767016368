/*
 * A Tinker load reporter whose callbacks pass their arguments unchanged to DefaultLoadReporter.
 * The one exception is onLoadResult, which also queues a PatchRetryIdleHandler on the current
 * thread's message queue, so the patch retry runs after that queue's pending work. getContext
 * gives that handler the context the base reporter keeps.
 */
package app.tinker.report;

import android.content.Context;
import android.os.Looper;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

import java.io.File;

public final class StarLoadReporter extends DefaultLoadReporter {
	
	/**
	 * These overrides only call the base behaviour, so load events are reported as
	 * DefaultLoadReporter does.
	 */
	@Override
	public final void onLoadException(Throwable e, int errorCode) {
		super.onLoadException(e, errorCode);
	}
	
	@Override
	public final void onLoadFileMd5Mismatch(File file, int fileType) {
		super.onLoadFileMd5Mismatch(file, fileType);
	}
	
	@Override
	public final void onLoadFileNotFound(File file, int fileType, boolean isDirectory) {
		super.onLoadFileNotFound(file, fileType, isDirectory);
	}
	
	@Override
	public final void onLoadInterpret(int type, Throwable e) {
		super.onLoadInterpret(type, e);
	}
	
	@Override
	public final void onLoadPackageCheckFail(File file, int errorCode) {
		super.onLoadPackageCheckFail(file, errorCode);
	}
	
	@Override
	public final void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile) {
		super.onLoadPatchInfoCorrupted(oldVersion, newVersion, patchInfoFile);
	}
	
	@Override
	public final void onLoadPatchListenerReceiveFail(File file, int errorCode) {
		super.onLoadPatchListenerReceiveFail(file, errorCode);
	}
	
	@Override
	public final void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory, String patchName) {
		super.onLoadPatchVersionChanged(oldVersion, newVersion, patchDirectory, patchName);
	}
	
	@Override
	public final void onLoadResult(File patchDirectory, int loadCode, long cost) {
		super.onLoadResult(patchDirectory, loadCode, cost);
		// The returned main Looper is discarded, and the queue used next is the calling thread's
		// own.
		Looper.getMainLooper();
		// Looper.myQueue needs a Looper on the calling thread. The handler runs when that queue is
		// idle, after the pending load work.
		Looper.myQueue().addIdleHandler(new PatchRetryIdleHandler(this));
	}
	
	/**
	 * The context is kept by DefaultLoadReporter, and getContext reads it back.
	 */
	public StarLoadReporter(Context context) {
		super(context);
	}
	
	/**
	 * Exposes the context field from the base class, which PatchRetryIdleHandler cannot read
	 * because it is not a subclass.
	 */
	public static Context getContext(StarLoadReporter r) {
	    return r.context;
	}
}
