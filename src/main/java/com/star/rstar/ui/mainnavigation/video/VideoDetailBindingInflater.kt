/*
 * Builds a VideoDetailBinding from fragment_video_detail by hand. It inflates the layout,
 * optionally attaches it, then looks up each required child by id in a fixed order. The first
 * missing view stops the lookup, and the id last tried is reported in a NullPointerException. A
 * few ids are checked for presence only and are not stored in the binding.
 */
package com.star.rstar.ui.mainnavigation.video

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.ybq.android.spinkit.SpinKitView
import com.star.rstar.R
import app.binding.VideoDetailBinding
import com.star.rstar.ext.VerticalProgressBar
import com.star.rstar.ext.VideoProgressBar

/**
 * Same shape as a generated inflate(inflater, parent, attachToParent): the layout is always
 * inflated with attach false, so the LayoutParams come from parent, and it is added manually
 * afterwards.
 */
internal val VideoDetailBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VideoDetailBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.fragment_video_detail, parent, false)
        if (attachToParent) {
            // attachToParent with a null parent throws here, before any lookup.
            parent!!.addView(root)
        }
        // 记录当前查找的 id，缺失时用于报错
        var viewId = R.id.emptyTop
        run binding@{
            val emptyTop = ViewBindings.findChildViewById<GridLayout>(root, viewId)
            if (emptyTop == null) return@binding null
            viewId = R.id.player_root
            // player_root, spin_kit and video_play_start_pase_panel are required to exist but are
            // not passed to the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) == null) return@binding null
            viewId = R.id.spin_kit
            if (ViewBindings.findChildViewById<SpinKitView>(root, viewId) == null) return@binding null
            viewId = R.id.video_detail_list
            val videoDetailList = ViewBindings.findChildViewById<RecyclerView>(root, viewId)
            if (videoDetailList == null) return@binding null
            viewId = R.id.video_fullscreen
            val videoFullscreen = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
            if (videoFullscreen == null) return@binding null
            viewId = R.id.video_go_back
            val videoGoBack = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
            if (videoGoBack == null) return@binding null
            viewId = R.id.video_loading
            val videoLoading = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
            if (videoLoading == null) return@binding null
            viewId = R.id.video_play_puase
            val videoPlayPuase = ViewBindings.findChildViewById<ImageView>(root, viewId)
            if (videoPlayPuase == null) return@binding null
            viewId = R.id.video_play_start
            val videoPlayStart = ViewBindings.findChildViewById<ImageView>(root, viewId)
            if (videoPlayStart == null) return@binding null
            viewId = R.id.video_play_start_pase_panel
            if (ViewBindings.findChildViewById<LinearLayout>(root, viewId) == null) return@binding null
            viewId = R.id.video_player_view
            val videoPlayerView = ViewBindings.findChildViewById<PlayerView>(root, viewId)
            if (videoPlayerView == null) return@binding null
            viewId = R.id.video_progress
            val videoProgress = ViewBindings.findChildViewById<VideoProgressBar>(root, viewId)
            if (videoProgress == null) return@binding null
            viewId = R.id.video_message
            val videoMessage = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (videoMessage == null) return@binding null
            viewId = R.id.video_remarks
            val videoRemarks = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (videoRemarks == null) return@binding null
            viewId = R.id.video_screen_progress
            val videoScreenProgress = ViewBindings.findChildViewById<VerticalProgressBar>(root, viewId)
            if (videoScreenProgress == null) return@binding null
            viewId = R.id.video_tags
            val videoTags = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
            if (videoTags == null) return@binding null
            viewId = R.id.video_timespan
            val videoTimespan = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (videoTimespan == null) return@binding null
            viewId = R.id.video_title
            val videoTitle = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (videoTitle == null) return@binding null
            viewId = R.id.video_touch_span
            val videoTouchSpan = ViewBindings.findChildViewById<TextView>(root, viewId)
            if (videoTouchSpan == null) return@binding null
            viewId = R.id.video_volume_progress
            val videoVolumeProgress = ViewBindings.findChildViewById<VerticalProgressBar>(root, viewId)
            if (videoVolumeProgress == null) return@binding null
            // The root is cast to LinearLayout, so a layout whose root is another type fails with
            // ClassCastException even when every child is present.
            VideoDetailBinding(
                root as LinearLayout,
                emptyTop,
                videoDetailList,
                videoFullscreen,
                videoGoBack,
                videoLoading,
                videoPlayPuase,
                videoPlayStart,
                videoPlayerView,
                videoProgress,
                videoMessage,
                videoRemarks,
                videoScreenProgress,
                videoTags,
                videoTimespan,
                videoTitle,
                videoTouchSpan,
                videoVolumeProgress
            )
        } ?: run {
            // Example: if video_tags is absent, viewId equals R.id.video_tags at the null return,
            // and the message carries that id's full resource name.
            val missingId = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
    }
