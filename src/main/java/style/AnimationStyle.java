/*
 * Thirteen styles. ScrollTransition scales only Y for ScrollAlphaFromTop and Bottom, only X for
 * Left and Right, and both axes for all the others.
 */
package style;

/**
 * The style a transition is created with.
 */
public enum AnimationStyle {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop, ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom, ScrollAlphaFromLeft, ScrollAlphaFromLeftTop, ScrollAlphaFromTop,
    ScrollAlphaFromRightTop, ScrollAlphaFromRight, ScrollAlphaFromRightBottom, ScrollAlphaFromBottom,
    ScrollAlphaFromLeftBottom
}
