/*
 * Both getters ignore their styleable argument and always return 0.
 */
package shape;

import com.hjq.shape.config.IShapeDrawableStyleable;

public abstract class ShapeStyleHelper {
    public static int getSolidColor(IShapeDrawableStyleable shapeDrawableStyleable) {
        return 0;
    }

    public static int getStrokeColor(IShapeDrawableStyleable shapeDrawableStyleable) {
        return 0;
    }
}
