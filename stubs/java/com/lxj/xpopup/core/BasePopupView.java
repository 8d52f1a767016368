// Stand-in for XPopup's BasePopupView (popupInfo: the options it is shown with). The popup is a
// full-screen view added over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

import app.popup.PopupConfig;

public abstract class BasePopupView extends FrameLayout {
    public PopupConfig popupInfo;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Adds the popup's own content view; called once before onCreate(). */
    protected abstract void addContent();

    /** On create: the content exists, children may be looked up. */
    public void onCreate() {
    }

    /** Shows the popup over the activity's content. */
    public BasePopupView show() {
        PopupConfig config = popupInfo != null ? popupInfo : new PopupConfig();
        if (!created) {
            if (getChildCount() == 0) addContent();
            created = true;
            onCreate();
        }
        if (getParent() != null) {
            return this;
        }
        setBackgroundColor(Boolean.FALSE.equals(config.hasShadowBg) ? 0 : 0x7F000000);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(config.dismissOnTouchOutside)) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(config.dismissOnBackPressed)) dismiss();
            return true;
        });
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        if (config.popupAnimation == PopupAnimation.ScaleAlphaFromCenter && getChildCount() > 0) {
            View content = getChildAt(0);
            content.setAlpha(0f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        return this;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        // The view is removed at once, with none of XPopup's exit animation or dismiss callbacks.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
