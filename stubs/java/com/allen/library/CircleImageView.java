// Stand-in for SuperTextView's CircleImageView (library not served): an ImageView clipped to the
// circle inside its bounds d (read by app.ui.listeners.CircleOutlineProvider).
package com.allen.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.listeners.CircleOutlineProvider;

public class CircleImageView extends ImageView {
    public final RectF d = new RectF();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new CircleOutlineProvider(this));
        setClipToOutline(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        d.set(0, 0, w, h);
    }
}
