/*
 * Hosts the main tab bar over a NavHostFragment that holds four destinations. bindViews must run
 * first: it fills tabViews with destination id to tab view pairs, finds the nav host among the
 * child fragments and adds two destination-change listeners to its controller. It then sets home
 * as currentTabId, draws the home tab bold and white, and gives each tab a TabClickListener with
 * its own index.
 */
package com.star.rstar.ui.mainnavigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.star.rstar.databinding.FragmentMainNavigationBinding
import com.star.rstar.R
import com.star.rstar.base.BindingFragment
import app.binding.navigation.MainNavigationBindingInflater
import navigation.NavDestinationListener
import navigation.NavDestinationLogger
import navigation.TabClickListener

class MainNavigationFragment : BindingFragment<FragmentMainNavigationBinding>(MainNavigationBindingInflater, false) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * These lateinit fields are only assigned in bindViews, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeTab: TextView
    lateinit var tabViews: HashMap<Int, View>
    lateinit var navHostFragment: NavHostFragment
    var currentTabId: Int = 0

    /**
     * 页面入口
     */
    override fun bindViews(binding: FragmentMainNavigationBinding) {
        val views = arrayOf(
            R.id.homeFragment to binding.mainNavHome,
            R.id.videoCollectionFragment to binding.mainNavVideoCollection,
            R.id.shareFragment to binding.mainNavShare,
            R.id.userFragment to binding.mainNavUser,
        )
        tabViews = hashMapOf(*views)

        // The cast throws if the main_view_nav container holds any other fragment type.
        navHostFragment = childFragmentManager.findFragmentById(R.id.main_view_nav) as NavHostFragment
        navHostFragment.navController.addOnDestinationChangedListener(NavDestinationListener(this))
        navHostFragment.navController.addOnDestinationChangedListener(NavDestinationLogger())

        currentTabId = R.id.homeFragment
        homeTab = binding.mainNavHome
        homeTab.setTextAppearance(R.style.BoldFont_50)
        homeTab.setTextColor(Color.WHITE)

        homeTab.setTextColor(Color.WHITE)
        // Tab indices run home 0, user 1, share 2, video collection 3, which is not the order used
        // in tabViews.
        homeTab.setOnClickListener(TabClickListener(this, 0))
        binding.mainNavUser.setOnClickListener(TabClickListener(this, 1))
        binding.mainNavShare.setOnClickListener(TabClickListener(this, 2))
        binding.mainNavVideoCollection.setOnClickListener(TabClickListener(this, 3))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
