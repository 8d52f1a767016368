/*
 * Base activity that adds a double-press exit to finishAfterTransition, a loading popup built on
 * the binding's container context, and a full-screen window setup. Back handling first defers to
 * the fragment manager, and the two-second exit window applies only when no fragment was popped.
 * Subclasses must assign binding before calling showLoading, and dismissLoading closes the popup
 * that showLoading stored most recently.
 */
package app.ui.base;

import android.content.Context;
import android.os.Build;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.FragmentContainerBinding;
import app.popup.PopupConfig;

import com.star.rstar.ext.LoadingPopup;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {
    public LoadingPopup loadingPopup;
    public FragmentContainerBinding binding;
    /**
     * Time in milliseconds of the press that last showed the toast; -1 means no press yet.
     */
    public long lastBackPressTime = -1;

    @Override
    public final void finishAfterTransition() {
        // Returns without exiting when state is already saved, since fragment transactions are not
        // allowed then, or when a back-stack entry was popped.
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }

        long currentTimestamp = System.currentTimeMillis();
        // Example: a press at 10000 ms stores 10000; a second press at 11500 ms comes 1500 ms
        // later, under 2000, so the activity finishes, while one at 12500 ms shows the toast again
        // and restarts the window.
        if (lastBackPressTime != -1 && currentTimestamp - lastBackPressTime < 2000) {
            finish();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTimestamp;
        }
    }

    public final void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    // Hides the navigation bar in sticky immersive mode and lets the window draw behind transparent system bars.
    public final void setFullScreen() {
        try {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().setAttributes(attributes);
        } catch (Exception ignored) {}
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Below API 30 the window may extend past the screen limits; from API 30
            // setDecorFitsSystemWindows(false) lets content draw under the system bars.
            if (Build.VERSION.SDK_INT < 30) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().setDecorFitsSystemWindows(false);
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception ignored) {}
    }

    public final void showLoading() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = binding.container.getContext();
        PopupConfig c = new PopupConfig();
        c.dismissOnTouchOutside = true;
        c.hasShadowBg = true;
        c.hasStatusBarShadow = true;
        c.hasBlurBg = false;
        c.popupAnimation = null;
        c.customAnimator = null;
        c.dismissOnBackPressed = true;
        c.isDarkTheme = false;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        LoadingPopup popup = new LoadingPopup(context);
        popup.popupInfo = c;
        popup.show();
        loadingPopup = popup;
    }
}
