/*
 * Implements Function0 so it can stand in for a lambda, and every fragment of one activity gets
 * the same stored instance.
 */
package com.star.rstar.base

import androidx.lifecycle.ViewModelProvider
import viewmodel.BaseViewModel

/**
 * 取宿主 Activity 范围内共享的 BaseViewModel，viewModelBase 为 false 时返回 null
 */
class ActivityViewModelGetter(private val viewModelBase: Boolean, private val fragment: BindingFragment<*>) :
    Function0<BaseViewModel?> {
  override fun invoke(): BaseViewModel? {
    return if (viewModelBase) {
      // Throws if the fragment is not attached to an activity.
      ViewModelProvider(fragment.requireActivity()).get(BaseViewModel::class.java)
    } else null
  }
}
