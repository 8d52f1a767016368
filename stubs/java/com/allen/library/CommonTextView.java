// Stand-in for SuperTextView's CommonTextView (library not served): a plain layout.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommonTextView extends RelativeLayout {
    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
