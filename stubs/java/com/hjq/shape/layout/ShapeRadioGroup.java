// Stand-in for ShapeView's ShapeRadioGroup (library not served): a plain RadioGroup.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ShapeRadioGroup extends RadioGroup {
    public ShapeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
