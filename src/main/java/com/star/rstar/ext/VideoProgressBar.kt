/*
 * Draws a track, a fill and a round thumb along the vertical centre. A touch maps its x to a
 * fraction of the width and stores it through setProgress. The clamped value then goes to the drag
 * listener on down and move, or to the progress listener on up.
 */
package com.star.rstar.ext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal playback bar (progress 0..1). While enabled, a drag reports each position to the drag
 * listener and the release position to the progress listener.
 */
class VideoProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var progressListener: ((Float) -> Unit)? = null
    private var dragMoveListener: ((Float) -> Unit)? = null

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgressListener(listener: (Float) -> Unit) {
        progressListener = listener
    }

    fun setDragMoveListener(listener: (Float) -> Unit) {
        dragMoveListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        // The stroke width equals the radius. The track is inset by one radius at each end, so the
        // line caps stay inside the view.
        val radius = height / 4f
        paint.strokeWidth = radius
        paint.color = 0x66FFFFFF
        canvas.drawLine(radius, cy, width - radius, cy, paint)
        // Example: width 400 and height 40 give radius 10, and progress 0.5 puts the thumb at 10 +
        // 380 × 0.5 = 200.
        val x = radius + (width - 2 * radius) * progress
        paint.color = Color.WHITE
        canvas.drawLine(radius, cy, x, cy, paint)
        canvas.drawCircle(x, cy, radius * 1.5f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled bar pass touches on. The width check avoids dividing by
        // zero before layout.
        if (!isEnabled || width == 0) return false
        setProgress(event.x / width)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // This keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                dragMoveListener?.invoke(progress)
            }
            // A cancelled gesture reaches neither listener.
            MotionEvent.ACTION_UP -> progressListener?.invoke(progress)
        }
        return true
    }
}
