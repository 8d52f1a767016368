/*
 * Both onMeasure and onLayout walk the visible children in the same order and place them left to
 * right. Whenever the next child would pass the usable width, they start a new row below the
 * tallest child so far. onMeasure turns that walk into the group's size, and onLayout repeats it
 * to position each child. The two walks must stay identical or children land outside the measured
 * area.
 */
package com.star.rstar.ext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/**
 * A RadioGroup that lays its buttons out left to right and wraps to a new row when one is full.
 */
class FlowRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // An UNSPECIFIED width never wraps, so every child stays on one row.
    val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
      else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
    var x = 0
    var y = 0
    var rowHeight = 0
    var width = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility == View.GONE) continue
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
      val lp = child.layoutParams as MarginLayoutParams
      val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
      // x > 0 keeps a child wider than the whole row on a row of its own instead of wrapping
      // forever. Example: with a width of 100 and children 40, 40 and 40 wide and 20 tall, the
      // third child wraps, giving width 80 and height 40.
      if (x > 0 && x + w > maxWidth) {
        x = 0
        y += rowHeight
        rowHeight = 0
      }
      x += w
      width = maxOf(width, x)
      rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
    }
    // y holds only the finished rows, so the last row's height is added here.
    setMeasuredDimension(
      resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
      resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
    )
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // This uses the width actually granted, which may differ from the width onMeasure wrapped
    // against.
    val maxWidth = r - l - paddingLeft - paddingRight
    var x = 0
    var y = 0
    var rowHeight = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child.visibility == View.GONE) continue
      val lp = child.layoutParams as MarginLayoutParams
      val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
      if (x > 0 && x + w > maxWidth) {
        x = 0
        y += rowHeight
        rowHeight = 0
      }
      val left = paddingLeft + x + lp.leftMargin
      val top = paddingTop + y + lp.topMargin
      child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
      x += w
      rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
    }
  }
}
