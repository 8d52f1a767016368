/*
 * This is a plain holder of popup options with no logic of its own. Its boxed Boolean flags all
 * start non-null, so a popup falls back to its own default only where a caller explicitly sets a
 * flag to null. popupAnimation, customAnimator and anchorView start null.
 */
package app.popup;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The options a popup is shown with (BasePopupView.popupInfo). A null flag keeps the popup's default.
 */
public final class PopupConfig {
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public Boolean hasBlurBg = false;
    public Boolean hasStatusBarShadow = false;
    public Boolean isDestroyOnDismiss = false;
    public boolean destroyOnDismissSet;
    public Boolean isRequestFocus = true;
    public Boolean isDarkTheme = false;
    public Boolean isViewMode = false;
    public Boolean isClickThrough = false;
    public PopupAnimation popupAnimation;
    public Object customAnimator;
    public View anchorView;
}
