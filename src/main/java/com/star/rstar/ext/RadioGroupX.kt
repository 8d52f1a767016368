/*
 * Makes radio buttons nested inside child layouts act as one group. Each added layout is walked
 * and its buttons are bound to this group. updateCheckedId stores the new id and passes it to the
 * listener kept from setOnCheckedChangeListener.
 */
package com.star.rstar.ext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.ui.listeners.CheckableGroupListener

/**
 * A RadioGroup whose radio buttons may also sit inside nested layouts: those are joined through
 * CheckableGroupListener, which keeps one button checked at a time (mCheckedId).
 */
class RadioGroupX(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

  @JvmField
  var protectFromCheckedChange = false
  /**
   * -1 means no button is checked; only updateCheckedId changes it.
   */
  var mCheckedId = -1
    private set
  private var checkedListener: OnCheckedChangeListener? = null

  override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
    // A second reference to the listener, so that updateCheckedId can call it for nested buttons.
    super.setOnCheckedChangeListener(listener)
    checkedListener = listener
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)
    // Direct RadioButton children are left to RadioGroup. Only buttons already inside the layout
    // when it is added get joined.
    if (child !is RadioButton && child is ViewGroup) join(child)
  }

  private fun join(group: ViewGroup) {
    for (i in 0 until group.childCount) {
      val view = group.getChildAt(i)
      if (view is RadioButton) view.setOnCheckedChangeListener(CheckableGroupListener(this, 2))
      else if (view is ViewGroup) join(view)
    }
  }

  companion object {
    @JvmStatic
    fun updateCheckedId(group: RadioGroupX, id: Int) {
      // The id is stored before the listener runs, so the listener already reads the new value.
      group.mCheckedId = id
      group.checkedListener?.onCheckedChanged(group, id)
    }
  }
}
