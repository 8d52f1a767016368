/*
 * A Tinker patch reporter in which every override calls the DefaultPatchReporter method with the
 * same arguments. Patching events, from service start through checks and extraction to the final
 * result, are therefore reported exactly as the default reporter does. The class exists so Tinker
 * can be given this type in place of the default.
 */
package app.tinker.report;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import java.io.File;
import java.util.List;

public final class StarPatchReporter extends DefaultPatchReporter {
	
	@Override
	public final void onPatchDexOptFail(File patchFile, List<File> dexFiles, Throwable t) {
		super.onPatchDexOptFail(patchFile, dexFiles, t);
	}
	
	@Override
	public final void onPatchException(File patchFile, Throwable e) {
		super.onPatchException(patchFile, e);
	}
	
	@Override
	public final void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
		super.onPatchInfoCorrupted(patchFile, oldVersion, newVersion);
	}
	
	@Override
	public final void onPatchPackageCheckFail(File patchFile, int errorCode) {
		super.onPatchPackageCheckFail(patchFile, errorCode);
	}
	
	/**
	 * Passes patchFile, success and the elapsed cost to the base reporter unchanged.
	 */
	@Override
	public final void onPatchResult(File patchFile, boolean success, long cost) {
		super.onPatchResult(patchFile, success, cost);
	}
	
	/**
	 * Forwards the patch service's starting intent unchanged.
	 */
	@Override
	public final void onPatchServiceStart(Intent intent) {
		super.onPatchServiceStart(intent);
	}
	
	@Override
	public final void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
		super.onPatchTypeExtractFail(patchFile, extractTo, filename, fileType);
	}
	
	@Override
	public final void onPatchVersionCheckFail(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
		super.onPatchVersionCheckFail(patchFile, oldPatchInfo, patchFileVersion);
	}
	
	/**
	 * The context goes to DefaultPatchReporter, which holds it for its reports.
	 */
	public StarPatchReporter(Context context) {
		super(context);
	}
}
