package com.star.rstar.ext;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.star.rstar.R;

/**
 * The loading overlay: loading_layout (its spin_kit spinner) centred over the screen.
 */
public final class LoadingPopup extends CenterPopupView {
    /**
     * This popup centres loading_layout on the screen and adds no behaviour of its own.
     */
    public LoadingPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.loading_layout;
    }
}
