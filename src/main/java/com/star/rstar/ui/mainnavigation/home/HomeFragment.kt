/*
 * Shows the home page: a banner built from cached configs, category radio buttons, a search box
 * and a paged list filled from "/api/apk/search". The filter fields category, newestOnly, id and
 * keywords are read each time loadData builds a request, so a handler sets them and then calls
 * loadData(true) to restart from a reset page. The same items list is shared with the adapter, and
 * the adapter is only redrawn when notified. On each bindViews, at most one unseen notice pops up.
 */
package com.star.rstar.ui.mainnavigation.home

import app.adapter.ItemsHolder
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.star.rstar.databinding.FragmentHomeBinding
import com.hjq.shape.view.ShapeRadioButton
import com.lxj.xpopup.XPopup
import com.star.rstar.R
import com.star.rstar.adp.VideoPictureViewAdapter
import com.star.rstar.base.BindingFragment
import com.star.rstar.models.VideoInfo
import com.star.rstar.ui.mainnavigation.notice.NoticePopup
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils
import app.config.ConfigCache
import app.config.ConfigComparator
import app.binding.home.FragmentLifecycleCallback
import app.binding.home.FragmentStateTask
import app.binding.home.HomeBindingInflater
import app.binding.home.NetworkResponseCallback
import app.binding.home.ScrollListener
import app.binding.home.SearchKeyListener
import loadmore.LoadMoreAdapter
import loadmore.PagingState
import app.net.ResourceFetcher
import task.TaskExecutor

class HomeFragment : BindingFragment<FragmentHomeBinding>(HomeBindingInflater, true) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 分类
    @JvmField
    var category: String = "全部"
    // 1新 0热
    @JvmField
    var newestOnly: Boolean = true
    // 高级搜索 ID
    @JvmField
    var id: String = ""
    // 高级搜索 关键字
    @JvmField
    var keywords: String = ""
    // 分页
    @JvmField
    val paging: PagingState = PagingState(1)
    // 加载状态
    @JvmField
    var loading: Boolean = false
    // 最近一次请求的回调，之前请求的回复不再处理
    @JvmField
    var callback: NetworkResponseCallback? = null
    /**
     * Stays null until bindViews creates the list adapter, so the first loadData(true) call runs
     * while it is still null.
     */
    @JvmField
    var adapter: LoadMoreAdapter? = null
    // 数据
    @JvmField
    val items = ArrayList<Any>()

    override fun bindViews(binding: FragmentHomeBinding) {

        // Clears the search and category filters but keeps newestOnly and does not re-check the
        // "全部" button.
        binding.resetButton.setOnClickListener {
            category = "全部"
            keywords = ""
            id = ""
            loadData(true)
        }

        binding.scrollView.setOnScrollChangeListener(ScrollListener(DEFAULT_INDEX, binding, this))
        binding.searchEdit.setOnKeyListener(SearchKeyListener(this, binding, DEFAULT_INDEX))

        // With no banner configs, the banner gets no adapter and stays empty.
        if (ConfigCache.bannerConfigs.isNotEmpty()) {
            (binding.banner as Banner<VideoInfo, VideoPictureViewAdapter>).apply {
                addBannerLifecycleObserver(requireActivity())
                setBannerRound(16f)
                setIndicator(binding.indicator, false)
                setAdapter(VideoPictureViewAdapter(
                    ArrayList<VideoInfo>()
                        .also { infoList ->
                            ConfigCache.bannerConfigs.sortedWith(ConfigComparator(1)).forEach { item ->
                                infoList.add(VideoInfo(item.Rid).apply {
                                    title = item.Rname
                                    coverUrl = item.VtPath
                                    pay = item.Rpay
                                    hasFreeMark = item.Rfree
                                    hasLiveMark = item.Rvip
                                    price = item.Rcoin
                                    hasCornerMark = item.Rhot
                                    description = item.Remarks
                                    // addAll copies the tag strings into a fresh list, so the
                                    // VideoInfo does not share the config's list object.
                                    tags = ArrayList<String>().apply {
                                        addAll(item.Tags)
                                    }
                                })
                            }
                        }), true)

                setIndicatorSpace(BannerUtils.dp2px(0f))
            }
        }

        // Clears any earlier buttons, so a second bindViews does not add the categories twice.
        binding.categoryGroup.removeAllViews()
        // inflate() attaches the radio button to the group itself
        LayoutInflater.from(context).inflate(R.layout.fragment_home_category_radio, binding.categoryGroup).findViewById<ShapeRadioButton>(R.id.category_radio).apply {
            id = View.generateViewId()
            text = "全部"
            tag = "全部"
            isChecked = true
            setOnClickListener {
                category = "全部"
                this@HomeFragment.id = ""
                loadData(true)
            }
        }
        if (ConfigCache.categoryConfigs.isNotEmpty()) {
            ConfigCache.categoryConfigs.sortedWith(
                ConfigComparator(2)).forEachIndexed { index, config ->
                if (index <= 4) {
                    LayoutInflater.from(context).inflate(R.layout.fragment_home_category_radio, binding.categoryGroup).findViewById<ShapeRadioButton>(R.id.category_radio).apply {
                        id = View.generateViewId()
                        text = config.Name
                        tag = config.Name
                        // A category button clears the advanced-search id but keeps any keywords.
                        setOnClickListener {
                            category = config.Name
                            this@HomeFragment.id = ""
                            loadData(true)
                        }
                    }
                }
            }
        }

        category = "全部"
        id = ""
        loadData(true)

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.setItemViewCacheSize(8)
        // ItemsHolder receives the fragment's own items list, so clearing or filling items changes
        // what the adapter shows.
        binding.recyclerView.adapter = LoadMoreAdapter(context, ItemsHolder().apply {
            items = this@HomeFragment.items
        }).apply {
            this@HomeFragment.adapter = this
            setOnLoadListener(FragmentLifecycleCallback(this@HomeFragment, DEFAULT_INDEX))
        }

        if (ConfigCache.noticeConfigs.isNotEmpty()) {
            // doneFlag limits the popup to the first notice whose id is not yet marked true. For
            // example, with notices A (seen), B and C, only B is shown now and C on a later
            // bindViews.
            var doneFlag = false
            ConfigCache.noticeConfigs.forEach {
                if (!doneFlag && !ConfigCache.sharedStore.preferences.getBoolean(it.id, false)) {
                    doneFlag = true
                    XPopup.Builder(context).apply {
                        dismissOnBackPressed(true)
                        dismissOnTouchOutside(true)
                        isViewMode(true)
                        popupAnimation(null)
                        isClickThrough(false)
                        isDestroyOnDismiss(true)
                    }.asCustom(NoticePopup(requireContext(), it)).show()
                    // The notice is marked as seen as soon as it is shown, not when it is
                    // dismissed.
                    ConfigCache.sharedStore.preferences.edit().putBoolean(it.id, true).apply()
                }
            }
        }
    }

    /**
     * 重置
     */
    fun resetList() {
        // Clears the shared list, tells the adapter to redraw if one exists, and scrolls back to
        // the top.
        items.clear()
        adapter?.apply {
            notifyDataSetChanged()
        }
        binding?.scrollView?.apply {
            scrollY = 0
        }
    }

    fun loadData(reset: Boolean) {
        // The lock is the companion's class object, so it is shared by every HomeFragment
        // instance.
        synchronized(Companion::class.java) {
            if (reset) {
                paging.reset()
            }
            if (reset) {
                paging.reset()
            } else if (!paging.hasMore()) {
                return
            }
            // While a request is in flight, any further call is dropped, except a reset: it is sent,
            // and the reply still in flight is then ignored.
            if (loading && !reset) {
                return
            }
            loading = true
            // A new callback is made for every request that is sent and passed on to requestApi
            // below.
            callback = NetworkResponseCallback(this, reset, DEFAULT_INDEX)
            TaskExecutor.post(FragmentStateTask(reset, this, DEFAULT_INDEX))
            // hotBy and newestBy are always opposite strings. For example, newestOnly true sends
            // hotBy "false" and newestBy "true". page and limit are read from paging when the
            // request is sent.
            ResourceFetcher.requestApi("/api/apk/search",
                mapOf(
                    "id" to id,
                    "category" to category,
                    "keywords" to keywords,
                    "hotBy" to (!newestOnly).toString(),
                    "newestBy" to newestOnly.toString(),
                    "page" to paging.currentPage.toString(),
                    "limit" to paging.pageSize.toString(),
                ), 0, true, callback)
        }
    }

    override fun onPause() {
        super.onPause()
        // binding is read null-safely because the view may already be gone.
        binding?.banner?.stop()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from restarting the banner is swallowed. Setting the current item again
        // without smooth scrolling jumps straight to the page that was showing.
        try {
            binding?.banner?.start()

            binding?.banner?.currentItem?.let {
                binding?.banner?.setCurrentItem(it, false)
            }
        } catch (ignored: Exception) { }
    }
}
