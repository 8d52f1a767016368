/*
 * Pins tagged descendants to the visible top while scrolling. Each layout pass collects every view
 * tagged "sticky" under the first child. Each layout or scroll change then recomputes each one's
 * offset from this view's top and shifts the ones scrolled past by translation. dispatchDraw draws
 * the shadow under the view last marked as stuck.
 */
package com.star.rstar.ext

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.star.rstar.R

/**
 * A NestedScrollView (so the list inside lays out all its rows) whose descendants tagged "sticky"
 * stay pinned to its top once scrolled past, with stuckShadowDrawable (stuckShadowHeight tall)
 * drawn under the pinned one.
 */
class StickyScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
  private val shadow: Drawable?
  private val shadowHeight: Int
  /**
   * This list is rebuilt on every layout, so views added or removed since the last pass are picked
   * up.
   */
  private val stickies = ArrayList<View>()
  /**
   * When several stickies are scrolled past, the last one in tree order wins.
   */
  private var stuck: View? = null

  init {
    val a = context.obtainStyledAttributes(attrs, R.styleable.StickyScrollView)
    shadow = a.getDrawable(R.styleable.StickyScrollView_stuckShadowDrawable)
    shadowHeight = a.getDimensionPixelSize(R.styleable.StickyScrollView_stuckShadowHeight, 0)
    a.recycle()
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    stickies.clear()
    if (childCount > 0) collect(getChildAt(0))
    // Runs after collecting, so translations match the positions just laid out.
    pin()
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    pin()
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    val view = stuck ?: return
    shadow?.apply {
      // The canvas here is in scrolled content coordinates, hence the scrollY offset. Example:
      // scrollY 300, stuck height 48, shadowHeight 8 gives bounds from 348 to 356.
      setBounds(0, scrollY + view.height, width, scrollY + view.height + shadowHeight)
      draw(canvas)
    }
  }

  private fun collect(view: View) {
    if ("sticky" == view.tag) stickies.add(view)
    else if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
  }

  private fun pin() {
    stuck = null
    for (view in stickies) {
      // This loop sums layout tops (not translations) up the parent chain, so a view's own pinning
      // never feeds back into its offset.
      var top = 0
      var v: View = view
      while (v !== this) {
        top += v.top
        v = v.parent as View
      }
      // The comparison is strict, so a view whose top is exactly at the scroll position stays
      // unpinned.
      val past = scrollY > top
      // Example: top 200 and scrollY 350 give translationY 150, which keeps the view at the
      // visible top.
      view.translationY = if (past) (scrollY - top).toFloat() else 0f
      // Raising Z draws the pinned view above siblings that follow it in drawing order.
      view.translationZ = if (past) 1f else 0f
      if (past) stuck = view
    }
    invalidate()
  }
}
