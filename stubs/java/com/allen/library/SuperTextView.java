// Stand-in for SuperTextView's SuperTextView (library not served): a layout holding the divider
// paint b2 and its focused (z1) / unfocused (Z0) colours that app.ui.listeners switch between.
package com.allen.library;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SuperTextView extends RelativeLayout {
    public final Paint b2 = new Paint();
    public int z1;
    public int Z0;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
