/*
 * Applies gesture results and shows toasts on the UI side. DeferredUiRunnable is built by the
 * volume drag and posted to the fragment's progressHandler, so the stream volume and the volume
 * bar change together off the touch callback. ToastShowRunnable picks a ToastHandler from the
 * notification and overlay permissions and the SDK level, and records it as the current handler
 * through a weak reference. It then gives the handler a content view carrying the text, applies
 * its style and shows it.
 */
package com.star.rstar.ui.mainnavigation.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import com.star.rstar.R
import app.binding.VideoDetailBinding
import hotfix.HotfixUtils
import com.star.rstar.util.ActivityToastHandler
import com.star.rstar.util.SystemToastHandler
import com.star.rstar.util.TaskRunnable
import com.star.rstar.util.ToastDispatcher
import com.star.rstar.util.ToastHandler
import com.star.rstar.util.ToastUtil
import com.star.rstar.util.WindowToastHandler
import java.lang.ref.WeakReference

/**
 * Carries one volume step from a vertical drag on the right half: volume is the absolute stream
 * index and newVolume is the same level as a 0..1 fraction for the progress bar.
 */
class DeferredUiRunnable(
    private val fragment: VideoDetailFragment,
    private val volume: Int,
    private val binding: VideoDetailBinding,
    private val newVolume: Float
) : Runnable {

    override fun run() {
        // If audioManager is null, the !! throws inside the try, the stack trace is printed and
        // the progress bar is left unchanged.
        try {
            // 调整音量
            fragment.audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            // 更新音量进度条
            binding.volumeProgress.setProgress(newVolume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Runnable that shows text as a toast through whichever ToastHandler suits the current permissions
 * and SDK level.
 */
class ToastShowRunnable(private val text: CharSequence) : Runnable {
    private val toastUtil: ToastUtil = ToastUtil.defaultInstance
    private val view: View? = null
    /**
     * Passed unchanged to handler.show at the end of run.
     */
    private val duration = 1

    override fun run() {
        ToastDispatcher.runOnUiThread(TaskRunnable(0))
        // 按通知权限与悬浮窗权限选择 Toast 的显示方式
        val handler: ToastHandler
        // Notifications on and no overlay permission gives the system toast; every other
        // combination goes through the SDK checks below.
        if (NotificationManagerCompat.from(HotfixUtils.getAppContext()).areNotificationsEnabled()
            && !Settings.canDrawOverlays(HotfixUtils.getAppContext())
        ) {
            handler = SystemToastHandler(toastUtil)
        } else {
            // Example: SDK 30 with notifications off and overlay granted skips the first branch,
            // fails sdk < 25, passes canDrawOverlays and sdk >= 26, and gets WindowToastHandler
            // with 2038. SDK 28 without overlay permission gets ActivityToastHandler.
            val sdk = Build.VERSION.SDK_INT
            handler = if (sdk < 25) {
                WindowToastHandler(toastUtil, 2005)
            } else if (Settings.canDrawOverlays(HotfixUtils.getAppContext())) {
                if (sdk >= 26) {
                    WindowToastHandler(toastUtil, 2038)
                } else {
                    WindowToastHandler(toastUtil, 2002)
                }
            } else {
                ActivityToastHandler(toastUtil)
            }
        }
        // Stored weakly, so this reference does not keep the handler alive once nothing else holds
        // it.
        ToastUtil.currentHandler = WeakReference(handler)
        if (view != null) {
            handler.toastView = view
            handler.toast.setView(view)
        } else {
            val owner = handler.owner
            val icons = owner.icons
            val custom: View?
            if (!"dark".equals(null) && !"light".equals(null) && icons[0] == null && icons[1] == null
                && icons[2] == null && icons[3] == null
            ) {
                custom = null
            } else {
                custom = (HotfixUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.utils_toast_view, null)
                val message = custom.findViewById<TextView>(android.R.id.message)
                if ("dark".equals(null)) {
                    (custom.background.mutate() as GradientDrawable).setColor(Color.parseColor("#BB000000"))
                    message.setTextColor(Color.WHITE)
                }
                message.text = text
                // Index 0 to 3 map to the left, top, right and bottom icon views; each set icon
                // becomes that view's background and the view is made visible.
                if (icons[0] != null) {
                    val icon = custom.findViewById<View>(R.id.utvLeftIconView)
                    ViewCompat.setBackground(icon, icons[0])
                    icon.visibility = View.VISIBLE
                }
                if (icons[1] != null) {
                    val icon = custom.findViewById<View>(R.id.utvTopIconView)
                    ViewCompat.setBackground(icon, icons[1])
                    icon.visibility = View.VISIBLE
                }
                if (icons[2] != null) {
                    val icon = custom.findViewById<View>(R.id.utvRightIconView)
                    ViewCompat.setBackground(icon, icons[2])
                    icon.visibility = View.VISIBLE
                }
                if (icons[3] != null) {
                    val icon = custom.findViewById<View>(R.id.utvBottomIconView)
                    ViewCompat.setBackground(icon, icons[3])
                    icon.visibility = View.VISIBLE
                }
            }
            if (custom != null) {
                handler.toastView = custom
                handler.toast.setView(custom)
                handler.applyStyle()
            } else {
                // With no icons, the toast's existing view is reused if it has an
                // android.R.id.message child; otherwise the toast layout is inflated, so the text
                // assignment below always has a target.
                val current = handler.toast.view
                handler.toastView = current
                if (current == null || current.findViewById<View>(android.R.id.message) == null) {
                    val inflated = (HotfixUtils.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.utils_toast_view, null)
                    handler.toastView = inflated
                    handler.toast.setView(inflated)
                }
                handler.toastView.findViewById<TextView>(android.R.id.message).text = text
                handler.applyStyle()
            }
        }
        handler.show(duration)
    }
}
