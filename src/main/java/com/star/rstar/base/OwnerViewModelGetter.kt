/*
 * Supplies the fragment-scoped view model of the fragment's bindingClass, or null when
 * bindingClass is null.
 */
package com.star.rstar.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelGetter(private val fragment: BindingFragment<*>) : Function0<ViewModel?> {
  override fun invoke(): ViewModel? {
    val provider = ViewModelProvider(fragment)
    return fragment.bindingClass?.let { provider.get(it) }
  }
}
