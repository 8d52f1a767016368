/*
 * Draws a banner page indicator in which the current page is a rounded bar and every other page is
 * a small dot, each centred in a slot of equal width separated by the configured spacing. Sizes
 * are fixed dp values converted to pixels once in the constructor. onMeasure sizes the view to
 * hold every slot, and onDraw walks the slots left to right, reading the page count and current
 * position from the inherited config. With one page or none, both methods stop after the base
 * call.
 */
package com.star.rstar.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * A custom banner indicator that draws a capsule for the selected page
 * and a dot for non-selected pages.
 */
public final class HomeBannerIndicator extends BaseIndicator {

    public final float indicatorWidth;
    public final float indicatorHeight;
    public final float radius;
    public final float circleDiameter;

    public final Paint selectedPaint;

    public final Paint normalPaint;

    public HomeBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every slot is this wide, selected or not; at density 2 this is 10 * 2 + 0.5 = 20.5 px.
        indicatorWidth = dpToPx(10.0f);
        indicatorHeight = dpToPx(4.0f);
        radius = dpToPx(3.0f);
        // The dot diameter equals the bar height, so dots and bar share the same vertical extent.
        circleDiameter = dpToPx(4.0f);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.rgb(194, 194, 194));
        selectedPaint.setAlpha(127); // 50%
        selectedPaint.setAntiAlias(true);

        normalPaint = new Paint();
        normalPaint.setColor(Color.rgb(62, 62, 62));
        normalPaint.setAntiAlias(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        // Returning here keeps whatever size the base measurement chose.
        if (count <= 1) return;

        int space = config.getIndicatorSpace();
        // With 3 pages, a 20.5 px width and 10 px spacing, the width is 20.5 * 3 + 2 * 10 = 81.5,
        // truncated to 81.
        setMeasuredDimension(
                (int) (indicatorWidth * count + (count - 1) * space),
                (int) indicatorHeight
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = config.getIndicatorSize();
        if (size <= 1) return;

        float left = 0f;

        for (int i = 0; i < size; i++) {
            boolean selected = config.getCurrentPosition() == i;

            if (selected) {
                canvas.drawRoundRect(
                        left,
                        0f,
                        left + indicatorWidth,
                        indicatorHeight,
                        radius,
                        radius,
                        selectedPaint
                );
                // Both branches advance by the same amount, so slot i always starts at i * (width
                // + space), whichever page is selected; slot 2 with the numbers above starts at
                // 61.
                left += indicatorWidth + config.getIndicatorSpace();
            } else {
                // The dot is centred horizontally in its slot and vertically within the bar's
                // height.
                canvas.drawCircle(
                        left + indicatorWidth / 2f,
                        circleDiameter / 2f,
                        circleDiameter / 2f,
                        normalPaint
                );
                left += indicatorWidth + config.getIndicatorSpace();
            }
        }
    }

    /**
     * Multiplies by the system display density and adds 0.5 without truncating, so the half pixel
     * stays in every size; at density 3, 10 dp gives 30.5.
     */
    public static float dpToPx(float dp) {
        return Resources.getSystem()
                .getDisplayMetrics()
                .density * dp + 0.5f;
    }
}
