/*
 * Measures a RecyclerView so that it wraps all of its items instead of fitting a bounded size.
 * Only the first item is measured. Its size along the scrolling axis is multiplied by the item
 * count and the padding is added once, while the cross axis takes that first item's size plus
 * padding. An EXACTLY spec always wins on the scrolling axis, and with no items each side is zero
 * unless its spec is EXACTLY.
 */
package com.star.rstar.ext

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FullyLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

  override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
    val widthMode = View.MeasureSpec.getMode(widthSpec)
    val heightMode = View.MeasureSpec.getMode(heightSpec)
    val widthSize = View.MeasureSpec.getSize(widthSpec)
    val heightSize = View.MeasureSpec.getSize(heightSpec)

    Log.i(
        "Ext", "onMeasure called. " +
        "\nwidthMode $widthMode " +
        "\nheightMode $heightMode " +
        "\nwidthSize $widthSize " +
        "\nheightSize $heightSize " +
        "\ngetItemCount() $itemCount"
    )
    //获取itemCount
    val itemCount = itemCount

    //若无子View
    if (itemCount - 1 < 0) {
      //如果宽度是临近模式 就使宽度是0，如果设置了具体的值则使用它
      val measuredWidth = if (widthMode == View.MeasureSpec.EXACTLY) widthSize else 0
      //同上
      val measuredHeight = if (heightMode == View.MeasureSpec.EXACTLY) heightSize else 0
      setMeasuredDimension(measuredWidth, measuredHeight)
      return
    }

    //测量第一个View
    //a、计算出父类已经占用的width
    var width = paddingLeft + paddingRight
    //b、计算出父类已经占用的height
    var height = paddingTop + paddingBottom

    // The child gets an UNSPECIFIED parent spec, so it reports its full wanted size rather than
    // one clipped to the list's bounds.
    var unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    try {
      // Every item is counted as the size of item 0.
      val child = recycler.getViewForPosition(0)

      val params = child.layoutParams as RecyclerView.LayoutParams

      child.measure(
          ViewGroup.getChildMeasureSpec(unspecified, width, params.width),
          ViewGroup.getChildMeasureSpec(unspecified, height, params.height)
      )
      width += child.measuredWidth
      height += child.measuredHeight
    } catch (e: Exception) {
      e.printStackTrace()
    }

    Log.i("onMeasure", "=======onMeasure: width=$width height=$height")

    // Only the item is multiplied, the padding counted once: padding 10 plus an item 100 wide,
    // times 5 items, gives 510.
    if (orientation == HORIZONTAL) {
      //对于水平方向上需要累加itemCount个子view的width
      width = (width - paddingLeft - paddingRight) * itemCount + paddingLeft + paddingRight

      Log.i("onMeasure", "=======onMeasure: width2=$width")
      // Under AT_MOST the summed width is used even when it exceeds widthSize.
      val measuredWidth = if (widthMode == View.MeasureSpec.EXACTLY) widthSize else width
      // The height here ignores heightSpec: it is the first item's height plus the vertical
      // padding.
      setMeasuredDimension(measuredWidth, height)
    } else {
      height = (height - paddingTop - paddingBottom) * itemCount + paddingTop + paddingBottom
      val measuredHeight = if (heightMode == View.MeasureSpec.EXACTLY) heightSize else height
      setMeasuredDimension(width, measuredHeight)
    }
  }
}
