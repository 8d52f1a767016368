// Stand-in for XPopup's XPopup.Builder: collects the options and hands them to a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import app.popup.PopupConfig;

public final class XPopup {
    private XPopup() {
    }

    public static final class Builder {
        public final PopupConfig config = new PopupConfig();

        /**
         * The context is ignored here, while XPopup's Builder keeps it.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            config.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            config.dismissOnTouchOutside = value;
            return this;
        }

        public Builder isViewMode(boolean value) {
            config.isViewMode = value;
            return this;
        }

        public Builder popupAnimation(PopupAnimation value) {
            config.popupAnimation = value;
            return this;
        }

        public Builder isClickThrough(boolean value) {
            config.isClickThrough = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            config.isDestroyOnDismiss = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = config;
            return popupView;
        }
    }
}
