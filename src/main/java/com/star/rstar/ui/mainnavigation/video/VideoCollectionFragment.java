/*
 * Lists videos in a two-column grid, filtered by category, tag (remark), keywords and search id
 * and loaded page by page. bindViews builds an "all" radio button plus one per category, then
 * calls selectCategory, which builds the tag buttons and starts a refresh through loadVideos.
 * loadVideos posts a RefreshRunnable and sends "/api/apk/search" with the current filters and
 * page. items is shared with the adapter, and loading keeps requests from overlapping.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.star.rstar.R;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.models.api.CategoryConfig;

import app.adapter.VideoCollectionAdapter;

import app.config.ConfigCache;
import app.config.ConfigComparator;

import com.star.rstar.databinding.FragmentVideoCollectionBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import listeners.LoadGuard;
import app.binding.home.FragmentLifecycleCallback;
import app.binding.home.ScrollListener;
import app.binding.home.NetworkResponseCallback;
import app.binding.home.SearchKeyListener;

import app.net.ResourceFetcher;


import kotlin.Pair;

import loadmore.LoadMoreAdapter;
import loadmore.PagingState;

import task.TaskExecutor;

public final class VideoCollectionFragment extends BindingFragment {
    public static final int INIT_MARKER;

    /**
     * Passed as the third argument of every requestApi call in this class.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Always true, so every request sends newestBy "true" and hotBy "false".
     */
    public final boolean newestFirst = true;
    /**
     * Sent as the "category" parameter; bindViews replaces the initial value with "全部分类" before
     * the first request.
     */
    public String category = "全部";
    /**
     * Sent as the "remark" parameter; every selectCategory call resets it to "全部标签", and tag
     * buttons set it to their trimmed mark.
     */
    public String remark = "全部";
    /**
     * Sent as the "id" parameter and cleared whenever the category is reset to "全部分类".
     */
    public String searchId = "";
    /**
     * Supplies page and limit for each request; it is reset on refresh, and hasMore decides
     * whether a non-refresh load may go ahead.
     */
    public final PagingState paging = new PagingState(1);
    /**
     * This same list object is handed to the VideoCollectionAdapter in bindViews, so it is only
     * changed in place (see resetList).
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Wraps the VideoCollectionAdapter and stays null until the end of bindViews, which is why the
     * posted runnables check it.
     */
    public LoadMoreAdapter adapter;
    /**
     * Sent as the "keywords" parameter; this class never assigns it.
     */
    public String keywords = "";
    /**
     * Set under the LoadGuard lock in loadVideos and cleared by the posted runnables. While it is
     * true, loadVideos sends no request but a refresh.
     */
    public boolean loading;
    /** The callback of the latest request; replies to earlier ones are ignored. */
    public NetworkResponseCallback callback;

    static {
        INIT_MARKER = 0;
    }

    public VideoCollectionFragment() {
        super(VideoCollectionBindingInflater.INSTANCE, true);
    }

    /**
     * Wires the listeners, builds the category buttons, triggers the first load through
     * selectCategory, and only then creates the grid and the adapter. So the first load starts
     * while adapter is still null.
     */
    @Override
    public final void bindViews(ViewBinding binding) {
        FragmentVideoCollectionBinding collectionBinding = (FragmentVideoCollectionBinding) binding;
        collectionBinding.scrollView.setOnScrollChangeListener(new ScrollListener(1, this, collectionBinding));
        collectionBinding.searchEdit.setOnKeyListener(new SearchKeyListener(this, collectionBinding, 1));
        List categories = ConfigCache.categoryConfigs;
        ViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((FragmentVideoCollectionBinding) currentBinding).categoryGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        ViewBinding parentBinding = this.binding;
        Intrinsics.checkNotNull(parentBinding);
        // inflate with a root attaches the new view and returns the root group, so findViewById
        // searches the whole group. Each found button gets a generated id at once, which leaves
        // the newest button as the only one still carrying category_radio, so each later lookup
        // finds the right button.
        View view = inflater.inflate(R.layout.fragment_video_collection_radio, ((FragmentVideoCollectionBinding) parentBinding).categoryGroup);
        ShapeRadioButton radioBtn = (ShapeRadioButton) view.findViewById(R.id.category_radio);
        radioBtn.setId(View.generateViewId());
        radioBtn.setText("全部分类");
        int position = 0;
        radioBtn.setOnClickListener(new FilterClickListener(this, 0));
        radioBtn.setChecked(true);
        if (!categories.isEmpty()) {
            // sortedWith returns a new sorted list, so ConfigCache.categoryConfigs keeps its own
            // order.
            for (Object item : CollectionsKt.sortedWith(categories, new ConfigComparator(7))) {
                int nextPosition = position + 1;
                // throwIndexOverflow throws, so the counter cannot wrap silently; position is not
                // used for anything else.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                CategoryConfig config = (CategoryConfig) item;
                LayoutInflater itemInflater = LayoutInflater.from(this.getContext());
                ViewBinding groupBinding = this.binding;
                Intrinsics.checkNotNull(groupBinding);
                View itemView = itemInflater.inflate(R.layout.fragment_video_collection_radio, ((FragmentVideoCollectionBinding) groupBinding).categoryGroup);
                ShapeRadioButton categoryBtn = (ShapeRadioButton) itemView.findViewById(R.id.category_radio);
                categoryBtn.setId(View.generateViewId());
                categoryBtn.setText(config.getName());

                categoryBtn.setOnClickListener(new CategoryClickListener(5, this, config));
                position = nextPosition;
            }

            ViewBinding groupBinding = this.binding;
            Intrinsics.checkNotNull(groupBinding);
            ((FragmentVideoCollectionBinding) groupBinding).categoryGroup.invalidate();
        }

        // Performs the same reset as FilterClickListener type 0, here to build the tag buttons and
        // send the first request.
        this.category = "全部分类";
        this.searchId = "";
        this.selectCategory("全部分类");
        Context context = this.getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        ViewBinding cacheBinding = this.binding;
        Intrinsics.checkNotNull(cacheBinding);
        ((FragmentVideoCollectionBinding) cacheBinding).videoList.setItemViewCacheSize(8);
        ViewBinding animatorBinding = this.binding;
        Intrinsics.checkNotNull(animatorBinding);
        ((FragmentVideoCollectionBinding) animatorBinding).videoList.setItemAnimator((RecyclerView.ItemAnimator) null);
        ViewBinding managerBinding = this.binding;
        Intrinsics.checkNotNull(managerBinding);
        ((FragmentVideoCollectionBinding) managerBinding).videoList.setLayoutManager(layoutManager);
        Context adapterContext = this.getContext();
        ArrayList adapterItems = this.items;
        VideoCollectionAdapter itemsHolder = new VideoCollectionAdapter();
        // The adapter receives the items list itself, so clearing or adding to items changes what
        // it shows.
        itemsHolder.items = adapterItems;
        this.adapter = new LoadMoreAdapter(adapterContext, itemsHolder);
        this.adapter.setOnLoadListener(new FragmentLifecycleCallback(this, 1));
        ViewBinding listBinding = this.binding;
        Intrinsics.checkNotNull(listBinding);
        ((FragmentVideoCollectionBinding) listBinding).videoList.setAdapter(this.adapter);
    }

    /**
     * Rebuilds the tag buttons for the given category, then resets remark and starts a refresh.
     * For "全部分类" it collects marks from all categories; otherwise it uses only categories whose
     * name equals the argument. Marks are trimmed and deduplicated through visited, so " A" and "A
     * " give one button "A". If no marks are found, only the checked "全部标签" button remains.
     */
    public final void selectCategory(String category) {
        List categories = ConfigCache.categoryConfigs;
        ViewBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        ((FragmentVideoCollectionBinding) currentBinding).remarkGroup.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        ViewBinding parentBinding = this.binding;
        Intrinsics.checkNotNull(parentBinding);
        // Uses the same lookup as bindViews: each found button gets a generated id, so
        // category_remark_radio stays unique to the newest button.
        View view = inflater.inflate(R.layout.fragment_video_collection_remark_radio, ((FragmentVideoCollectionBinding) parentBinding).remarkGroup);
        ShapeRadioButton radioBtn = (ShapeRadioButton) view.findViewById(R.id.category_remark_radio);
        radioBtn.setId(View.generateViewId());
        radioBtn.setText("全部标签");
        radioBtn.setChecked(true);
        radioBtn.setOnClickListener(new FilterClickListener(this, 1));
        int index = 0;
        if (Intrinsics.areEqual(category, "全部分类")) {
            if (!categories.isEmpty()) {
                ArrayList visited = new ArrayList();

                for (Object item : CollectionsKt.sortedWith(categories, new ConfigComparator(5))) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    CategoryConfig config = (CategoryConfig) item;
                    if (!config.getMarks().isEmpty()) {
                        for (String mark : config.getMarks()) {
                            // The length check looks at the untrimmed mark, while deduplication,
                            // label and tag all use the trimmed text.
                            if (mark.length() > 0 && !visited.contains(StringsKt.trim(mark).toString())) {
                                LayoutInflater markInflater = LayoutInflater.from(this.getContext());
                                ViewBinding groupBinding = this.binding;
                                Intrinsics.checkNotNull(groupBinding);
                                View markView = markInflater.inflate(R.layout.fragment_video_collection_remark_radio, ((FragmentVideoCollectionBinding) groupBinding).remarkGroup);
                                ShapeRadioButton markBtn = (ShapeRadioButton) markView.findViewById(R.id.category_remark_radio);
                                markBtn.setId(View.generateViewId());
                                markBtn.setText(StringsKt.trim(mark).toString());
                                // The tag carries the trimmed mark that FilterClickListener copies
                                // into remark.
                                markBtn.setTag(StringsKt.trim(mark).toString());
                                markBtn.setOnClickListener(new FilterClickListener(this, 2));
                                visited.add(StringsKt.trim(mark).toString());
                            }
                        }
                    }
                    index = nextIndex;
                }

                ViewBinding groupBinding = this.binding;
                Intrinsics.checkNotNull(groupBinding);
                ((FragmentVideoCollectionBinding) groupBinding).remarkGroup.invalidate();
            }
        } else if (!categories.isEmpty()) {
            ArrayList visited = new ArrayList();

            for (Object item : CollectionsKt.sortedWith(categories, new ConfigComparator(6))) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                CategoryConfig config = (CategoryConfig) item;
                // The name comparison is exact; if several categories share the name, their marks
                // are merged and deduplicated.
                if (Intrinsics.areEqual(config.getName(), category) && !config.getMarks().isEmpty()) {
                    for (String mark : config.getMarks()) {
                        if (mark.length() > 0 && !visited.contains(StringsKt.trim(mark).toString())) {
                            LayoutInflater markInflater = LayoutInflater.from(this.getContext());
                            ViewBinding groupBinding = this.binding;
                            Intrinsics.checkNotNull(groupBinding);
                            View markView = markInflater.inflate(R.layout.fragment_video_collection_remark_radio, ((FragmentVideoCollectionBinding) groupBinding).remarkGroup);
                            ShapeRadioButton markBtn = (ShapeRadioButton) markView.findViewById(R.id.category_remark_radio);
                            markBtn.setId(View.generateViewId());
                            markBtn.setText(StringsKt.trim(mark).toString());
                            markBtn.setTag(StringsKt.trim(mark).toString());
                            markBtn.setOnClickListener(new FilterClickListener(this, 3));
                            visited.add(StringsKt.trim(mark).toString());
                        }
                    }
                }
                index = nextIndex;
            }

            ViewBinding groupBinding = this.binding;
            Intrinsics.checkNotNull(groupBinding);
            ((FragmentVideoCollectionBinding) groupBinding).remarkGroup.invalidate();
        }

        // Any tag chosen earlier is dropped together with the old buttons, so the request uses
        // "全部标签".
        this.remark = "全部标签";
        this.loadVideos(true);
    }

    /**
     * Empties items in place so the adapter's shared reference stays valid, notifies the adapter
     * and scrolls to the top. binding is null-checked here, so the call does not fail when no view
     * exists.
     */
    public final void resetList() {
        this.items.clear();
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }

        FragmentVideoCollectionBinding currentBinding = (FragmentVideoCollectionBinding) this.binding;
        View scrollView = currentBinding != null ? currentBinding.scrollView : null;
        if (scrollView != null) {
            scrollView.setScrollY(0);
        }

    }

    /**
     * With refresh, paging is reset to the first page. Without it, the call stops once paging
     * reports no more pages, and it returns without a request while another load is in flight.
     */
    public final void loadVideos(boolean refresh) {
        // Locks on the LoadGuard class, so checking and setting loading cannot interleave with
        // other code that locks the same class.
        synchronized (LoadGuard.class) {
            if (refresh) {
                this.paging.reset();
            } else if (!this.paging.hasMore()) {
                return;
            }

            // A refresh goes ahead even while loading is true. For example, a load-more call
            // during a running load returns here, but a tag tap still sends its request.
            if (this.loading && !refresh) {
                return;
            }

            this.loading = true;
            // Each request gets a new callback that carries this fragment and the refresh flag.
            this.callback = new NetworkResponseCallback(this, refresh, 1);
            if (refresh) {
                this.paging.reset();
            }

            // Posted before the request. On refresh, action 0 clears the list and scrolls up, and
            // loading stays true until a later runnable clears it.
            TaskExecutor.post(new RefreshRunnable(refresh, this, 0));
            // page and limit are read from paging after any reset; with newestFirst true, hotBy is
            // "false" and newestBy is "true".
            Pair[] params = new Pair[]{
                    new Pair("id", this.searchId),
                    new Pair("category", this.category),
                    new Pair("keywords", this.keywords),
                    new Pair("remark", this.remark),
                    new Pair("hotBy", String.valueOf(!this.newestFirst)),
                    new Pair("newestBy", String.valueOf(this.newestFirst)),
                    new Pair("page", String.valueOf(this.paging.currentPage)),
                    new Pair("limit", String.valueOf(this.paging.pageSize))};

            ResourceFetcher.requestApi("/api/apk/search", MapsKt.mapOf(params), DEFAULT_INDEX, Boolean.TRUE, this.callback);
        }

    }

    /**
     * Only delegates to the superclass; no load is paused or resumed here.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
