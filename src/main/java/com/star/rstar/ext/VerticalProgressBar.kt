/*
 * Draws a translucent track over the whole view, then a white fill rising from the bottom in
 * proportion to progress.
 */
package com.star.rstar.ext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Vertical level bar (progress 0..1) filled from the bottom, for volume and brightness.
 */
class VerticalProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f

    fun setProgress(value: Float) {
        // Clamping keeps the fill inside the view for any input.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = 0x66FFFFFF
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = Color.WHITE
        // Example: height 200 and progress 0.25 give a fill from y 150 to 200, which is the bottom
        // 50 pixels.
        canvas.drawRect(0f, height * (1 - progress), width.toFloat(), height.toFloat(), paint)
    }
}
