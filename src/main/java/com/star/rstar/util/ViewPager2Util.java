/*
 * Static access to the View call that records which attribute values a view was inflated with;
 * that call exists only from API level 29.
 */
package com.star.rstar.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPager2Util
{
    /**
     * Records styleable attribute data for view inspection, with no default style attribute and no
     * default style resource.
     */
    public static void saveAttributeData(final ViewPager2 obj, final Context context, final int[] array, final AttributeSet set, final TypedArray typedArray) {
        // Zeros mean no default style attribute and no default style resource.
        obj.saveAttributeDataForStyleable(context, array, set, typedArray, 0, 0);
    }
}
