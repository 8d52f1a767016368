// Stand-in for ShapeView's IShapeDrawableStyleable (library not served): the app only passes it
// around as a type.
package com.hjq.shape.config;

public interface IShapeDrawableStyleable {
}
