/*
 * Shared color ints parsed once at class load, plus a 300 millisecond duration; the shadow colors
 * use the alpha-first eight-digit form.
 */
package network;

import android.graphics.Color;

public abstract class ColorConstants {
    public static final int DARK_BACKGROUND = Color.parseColor("#121212");
    public static final int DURATION_MS = 300;
    public static final int SHADOW_DARK = Color.parseColor("#7F000000");
    public static final int SHADOW_LIGHT = Color.parseColor("#55000000");
}
