/*
 * getTextColor ignores its argument and always returns 0.
 */
package shape;

import com.hjq.shape.config.ITextColorStyleable;

public abstract class ShapeTextColorHelper {
    public static int getTextColor(ITextColorStyleable textColorStyleable) {
        return 0;
    }
}
