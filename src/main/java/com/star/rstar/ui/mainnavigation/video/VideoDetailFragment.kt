/*
 * Runs a video detail screen. bindViews reads the "video" argument as JSON into videoInfo, builds
 * an ExoPlayer for the PlayerView and makes a "video" cache directory. It then fills the tag
 * chips, sets up the related-videos list and starts loading the details. Related videos are paged
 * through PagingState and LoadMoreAdapter, with isLoading guarding new requests. Controls hide
 * after 8 s through hideHandler. Gesture, progress-bar and button listeners are helper objects
 * that hold this fragment and share its volume, brightness, duration and visibility fields.
 * Fullscreen is undone in onPause and restored in onResume.
 */
package com.star.rstar.ui.mainnavigation.video

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoDetailAdapter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.impl.ConfirmPopupView
import com.star.rstar.R
import com.star.rstar.base.BindingFragment
import app.binding.VideoDetailBinding
import app.binding.home.FragmentLifecycleCallback
import app.binding.home.NetworkResponseCallback
import loadmore.LoadMoreAdapter
import loadmore.PagingState
import com.star.rstar.models.VideoInfo
import app.net.ResourceFetcher
import task.TaskExecutor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

class VideoDetailFragment :
    BindingFragment<VideoDetailBinding>(VideoDetailBindingInflater, true) {
    @JvmField var confirmPopup: ConfirmPopupView? = null
    val newestOrder = true
    @JvmField var adapter: LoadMoreAdapter? = null
    @JvmField val pager: PagingState = PagingState(1)
    @JvmField val items: ArrayList<VideoInfo> = ArrayList()
    /**
     * Checked and set by loadCorrelatedVideos so a second request is not started while one is
     * already running.
     */
    @JvmField var isLoading = false
    @JvmField var videoCacheDir: File? = null
    var touchStartX = -1f
    var touchStartY = -1f
    val touchListeners: ArrayList<ViewBindingHolder> = ArrayList<ViewBindingHolder>()
    /**
     * DEFAULT_FLAG (0) marks maxVolume, duration and pixelStep as not yet measured, and no gestureMode.
     */
    var maxVolume = DEFAULT_FLAG // 最大音量
    @JvmField var isPrepared = false
    var duration = DEFAULT_FLAG // 播放时长
    var currentVolume = 0f
    var brightness = 0f
    var gestureMode = DEFAULT_FLAG
    var pixelStep = DEFAULT_FLAG // 每个像素对应的毫秒数
    // 音量滑动单位 = 滑动距离 / 最大音量
    var volumeSwipeUnit = 0f
    // 手动定时器
    var hideControlsRunnable: VideoDetailTask? = null
    @JvmField var hideBarRunnable: HideBarRunnable? = null
    @JvmField val hideHandler: Handler = Handler()
    /**
     * Looper.myLooper()!! requires the fragment to be constructed on a thread that has a Looper.
     */
    val progressUpdater = ProgressHandler(this, Looper.myLooper()!!)

    // 播放器和控制器
    @JvmField var playerView: PlayerView? = null
    val playerListener = VideoPlayerListener(this)
    var gridPanel: GridLayout? = null
    var lastIndicatorView: ImageView? = null

    // 声音控制
    var audioManager: AudioManager? = null
    @JvmField var player: ExoPlayer? = null

    var wasFullscreen = false // 记录切换前是否为全屏
    @JvmField var playbackEnded = false

    @JvmField var isFullscreen = false
    /**
     * Holds the player height from before entering fullscreen; applyPlayerSize restores it on
     * exit.
     */
    var savedHeight: Int? = DEFAULT_FLAG
    var controlsVisible = true // 控件是否可见

    // 视频信息
    @JvmField var videoInfo: VideoInfo? = null

    val progressHandler = Handler()

    override fun bindViews(binding: VideoDetailBinding) {
        val videoView = binding.playerView
        // All setup below runs only when arguments exist. If "video" is absent, videoInfo stays
        // null, populateTags throws, and the catch skips every later step.
        if (arguments != null) {
            val args = arguments
            if (args != null && args.containsKey("video")) {
                val json: JSONObject = JSON.parseObject(args.getString("video")!!)
                val info = VideoInfo.parse(json)
                videoInfo = info
                binding.titleText.text = info.title
                binding.descriptionText.text = videoInfo!!.description
            }
            if (args != null && args.containsKey("backHome")) {
                args.getBoolean("backHome")
            }
            try {
                playerView = videoView
                gridPanel = binding.gridLayout
                val playerContext = binding.container.context
                // The player must exist before bindGestureListeners, which registers
                // playerListener through playerView.player.
                player = ExoPlayer.Builder(playerContext).build()
                videoView.player = player
                val dataDir = context?.applicationInfo?.dataDir
                // Without a context this falls back to "/video".
                videoCacheDir = File(dataDir ?: "/", "video")
                if (!videoCacheDir!!.exists()) {
                    videoCacheDir!!.mkdirs()
                }
                populateTags()
                setupRecyclerViews()
                loadVideoDetail(true)
                // Both runnables must be created before resetHideTimer, which dereferences them
                // with !!.
                hideBarRunnable = HideBarRunnable(this, binding, 0)
                hideControlsRunnable = VideoDetailTask(this, 1)
                resetHideTimer()
                bindGestureListeners(binding)
                // audioManager must be set before initVolumeBrightness, whose volume step runs
                // only inside audioManager?.let.
                audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                initVolumeBrightness(binding)
                binding.progressBar.isEnabled = false
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 加载相关视频列表
     *
     * @param reset 是否重置回初始状态
     */
    fun loadCorrelatedVideos(reset: Boolean) {
        // Serialised on the VideoInfo.VideoParser class object rather than on this fragment.
        synchronized(
            VideoInfo.VideoParser::class.java
        ) {
            // 初次加载为重置
            if (reset) {
                pager.reset()
            }
            // 没有更多数据时不再加载
            if (reset) {
                pager.reset()
            } else if (!pager.hasMore()) {
                return
            }

            if (isLoading) {
                return
            }

            isLoading = true
            // isLoading is set before the request is sent, so load-more triggers arriving during
            // the request return early.
            TaskExecutor.execute(DetailRefreshRunnable(reset, this, 0))
            //获取标签数据
            val array = JSONArray()

            // 只取前六个 tag
            for (i in videoInfo!!.tags!!.indices) {
                // Indices 0 to 5, so at most six tags are sent; a video without tags has an empty
                // list.
                if (i <= 5) {
                    val tag = videoInfo!!.tags!![i]
                    array.add(tag)
                }
            }

            // With newestOrder true, hotBy is sent as "false" and newestBy as "true". page and
            // limit come from the pager as it stands after any reset.
            ResourceFetcher.requestApi(
                "/api/apk/correlation",
                mapOf(
                    "id" to videoInfo!!.id,
                    "mark" to array.toJSONString(),
                    "hotBy" to (!newestOrder).toString(),
                    // 最新
                    "newestBy" to newestOrder.toString(),
                    // 分页
                    "page" to pager.currentPage.toString() + "",
                    "limit" to pager.pageSize.toString() + ""
                ),
                0,
                true,
                NetworkResponseCallback(this, reset, 2)
            )
        }
    }

    /**
     * 设置 recycler View
     */
    fun setupRecyclerViews() {
        binding?.recyclerView?.apply {
            // 禁用默认的 item 动画
            itemAnimator = null
            // 预缓存
            setItemViewCacheSize(10)
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The inner VideoDetailAdapter is given this fragment's items list itself, so clearItems
        // and any appends change what it shows.
        adapter =
            LoadMoreAdapter(context, VideoDetailAdapter().apply { this.items = this@VideoDetailFragment.items })
                .apply {
                    setOnLoadListener(FragmentLifecycleCallback(this@VideoDetailFragment, 2))
                }
        binding?.recyclerView?.adapter = adapter
        //加载相关视频
        loadCorrelatedVideos(true)
    }

    /**
     * On hide, remembers which of playButton or pauseButton was showing so a later show restores it.
     */
    fun toggleControls(binding: VideoDetailBinding, hide: Boolean) {
        try {
            val retreat = binding.prevButton
            val progress = binding.progressBar
            val forward = binding.nextButton
            val play = binding.playButton
            val pause = binding.pauseButton
            val time = binding.timeText

            if (hide) {
                // A GONE play button means the pause button was showing.
                lastIndicatorView = if (play.visibility == View.GONE) {
                    pause
                } else {
                    play
                }
                retreat.visibility = View.GONE
                progress.visibility = View.GONE
                forward.visibility = View.GONE
                play.visibility = View.GONE
                pause.visibility = View.GONE
                time.visibility = View.GONE
                controlsVisible = false
            } else if (!hide) {
                // After playback ends, playButton always shows and pauseButton hides, ignoring the
                // remembered icon.
                if (playbackEnded) {
                    // 播放
                    play.visibility = View.VISIBLE
                    // 暂停 隐藏
                    pause.visibility = View.GONE
                } else {
                    // If lastIndicatorView is null, for example when showing without an earlier
                    // hide, neither icon is changed. After it is used, it is cleared.
                    if (lastIndicatorView == pause) {
                        play.visibility = View.GONE
                        pause.visibility = View.VISIBLE
                        lastIndicatorView = null
                    }
                    if (lastIndicatorView == play) {
                        play.visibility = View.VISIBLE
                        pause.visibility = View.GONE
                        lastIndicatorView = null
                    }
                }
                retreat.visibility = View.VISIBLE
                progress.visibility = View.VISIBLE
                forward.visibility = View.VISIBLE
                time.visibility = View.VISIBLE
                controlsVisible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindGestureListeners(binding: VideoDetailBinding) {
        // 添加滑动组合监听
        val gesture = ViewBindingHolder(this, binding)
        // Whether a holder is added depends on ViewBindingHolder's equality, so bindViews can call
        // this more than once.
        if (!touchListeners.contains(gesture)) {
            touchListeners.add(gesture)
        }
        // 注册触摸监听器
        val touchListener = VideoTouchListener(this, binding)
        binding.playerView.setOnTouchListener(touchListener)
        // 进度条监听器
        val progress = binding.progressBar
        progress.setProgressListener(ProgressListener(this))
        progress.setDragMoveListener(DragMoveListener(this, binding))
        // playerListener is registered only if the view already has a player; bindViews assigns
        // one beforehand.
        binding.playerView.player?.addListener(playerListener)
        playbackStateListener = PlaybackStateListener(this, binding)
        // The state and error handlers are only stored in fields here, not added to the player.
        playerErrorListener = PlaybackErrorHandler(this, binding)
        // 按钮监听器
        val pause: View.OnClickListener = PlayerToggleClickListener(
            this,
            binding, 0
        )
        // pauseButton gets mode 0 and playButton gets mode 1.
        binding.pauseButton.setOnClickListener(pause)
        val play: View.OnClickListener = PlayerToggleClickListener(
            this,
            binding, 1
        )
        binding.playButton.setOnClickListener(play)

        // prevButton gets mode 0 and nextButton gets mode 1.
        val retreat: View.OnClickListener = NavigationClickListener(this, 0)
        binding.prevButton.setOnClickListener(retreat)

        val forward: View.OnClickListener = NavigationClickListener(this, 1)
        binding.nextButton.setOnClickListener(forward)
    }

    @JvmField var playerErrorListener: PlaybackErrorHandler? = null
    @JvmField var playbackStateListener: PlaybackStateListener? = null
    /**
     * 初始化音量和亮度
     */
    fun initVolumeBrightness(binding: VideoDetailBinding) {
        try {
            // 初始化音量监听
            audioManager?.let {
                // The maximum stream volume is read once and cached; DEFAULT_FLAG means it has not
                // been read yet.
                if (maxVolume == DEFAULT_FLAG) {
                    maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                }
                // Pixels of swipe per volume step: a 500 px player gives a 200 px swipe, and with
                // 15 steps that is about 13.3 px per step. It is 0 before the player is laid out.
                volumeSwipeUnit = getSwipeDistance().toFloat() / maxVolume
                // volume / maxVolume, a 0..1 fraction: 6 of 15 gives 0.4.
                currentVolume =
                    audioManager!!.getStreamVolume(
                        AudioManager.STREAM_MUSIC
                    ).toFloat() / maxVolume
                binding.volumeProgress.setProgress(currentVolume)
            }
            // 初始化亮度监听
            val attributes = requireActivity().window.attributes
            getSwipeDistance()
            // screenBrightness is already a 0..1 value, and it is -1 when the window follows the
            // system brightness. That case is clamped to 0 so the bar shows empty.
            brightness = (attributes.screenBrightness - 0) /
                    (1 - 0)
            if (brightness < 0) {
                brightness = 0f
            }
            binding.brightnessProgress.setProgress(brightness)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 视频详情加载
     *
     * @param reset 重新刷新
     */
    fun loadVideoDetail(reset: Boolean) {
        // On a reset, mode 2 of VideoDetailTask is queued before mode 0. Mode 0 runs on every
        // call, followed by the request for /api/apk/video with this video's id.
        if (reset) {
            TaskExecutor.execute(
                VideoDetailTask(
                    this, 2
                )
            )
        }
        TaskExecutor.execute(
            VideoDetailTask(
                this, 0
            )
        )
        ResourceFetcher.requestApi(
            "/api/apk/video",
            mapOf("id" to videoInfo!!.id),
            0,
            true,
            VideoLoadCallback(this, 1)
        )
    }

    fun resetHideTimer() {
        // Both pending hides are cancelled, but only hideControlsRunnable is rescheduled. Each
        // call therefore restarts the 8000 ms countdown. It needs both runnables to be non-null.
        hideHandler.removeCallbacks(hideControlsRunnable!!)
        hideHandler.removeCallbacks(hideBarRunnable!!)
        hideHandler.postDelayed(hideControlsRunnable!!, 8000)
    }

    fun clearItems() {
        items.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * 切换屏幕播放视图样式
     */
    fun applyPlayerSize() {
        // This reads isFullscreen before toggleFullscreen flips it. Entering saves the current
        // height and fills both dimensions; leaving restores savedHeight.
        if (!isFullscreen) {
            val params = playerView?.layoutParams
            savedHeight = params?.height
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            playerView?.layoutParams = params
        } else {
            val params = playerView?.layoutParams
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = savedHeight!!
            playerView?.layoutParams = params
        }
    }

    fun updateProgress(binding: VideoDetailBinding, position: Int, duration: Int) {
        // 一个像素对应多少毫秒？一个像素对应 duration / 屏幕宽度
        if (this@VideoDetailFragment.duration == DEFAULT_FLAG) {
            try {
                this@VideoDetailFragment.duration = duration
                val width = Resources.getSystem().displayMetrics.widthPixels // 屏幕实际宽度，以像素为单位
                pixelStep = (duration * 1.0 / width).toInt()
            } catch (_: Exception) {
            }
        }

        // 进度格式化
        binding.timeText.text =
            formatTime(position) + " / " + formatTime(duration)
        // Fraction played: 30000 ms of 120000 ms gives 0.25.
        binding.progressBar
            .setProgress(position * 1.0f / duration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 资源销毁，释放视频控件和回调
     */
    override fun onDestroy() {
        try {
            // Nulling the player lets updateProgressLoop see null and stop its handler.
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    /**
     * 进入后台
     */
    override fun onPause() {
        try {
            // Leaving fullscreen on pause is remembered in wasFullscreen so that onResume can
            // re-enter it.
            if (isFullscreen) {
                toggleFullscreen()
                wasFullscreen = true
            }
            // Playback is paused only once a duration is known and only before playback has ended; onResume
            // mirrors this.
            if (duration > DEFAULT_FLAG) {
                if (!playbackEnded) {
                    player?.pause()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            if (wasFullscreen) {
                toggleFullscreen()
                wasFullscreen = false
            }
            if (duration > DEFAULT_FLAG) {
                if (!playbackEnded) {
                    player?.play()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun populateTags() {
        val tags = videoInfo!!.tags
        //加载标签展示内容
        binding?.tagContainer?.removeAllViews()
        if (tags != null) {
            for (i in tags.indices) {
                // i <= 6 allows indices 0 to 6, so up to seven chips, one more than the six tags
                // sent by loadCorrelatedVideos.
                if (i <= 6) {
                    val tag = tags[i]
                    val inflater = LayoutInflater.from(this@VideoDetailFragment.context)
                    val tagNode : ViewGroup = binding!!.tagContainer
                    // inflate with a root attaches the chip and returns the container.
                    // findViewById then finds the first child still carrying video_detail_tag.
                    val chip: TextView = inflater.inflate(R.layout.fragment_video_detail_remark, tagNode)
                        .findViewById(R.id.video_detail_tag)
                    // Renaming each chip leaves the newly inflated one as the only child with
                    // video_detail_tag, so the next lookup does not return an earlier chip.
                    chip.id = View.generateViewId()
                    chip.text = tag
                    chip.tag = tag
                }
            }
        }
    }

    /**
     * 全屏设置
     */
    fun toggleFullscreen() {
        try {
            val activity = requireActivity()
            val window = activity.window
            // Resizing happens first, while isFullscreen still holds the state before the toggle.
            applyPlayerSize()

            if (isFullscreen) {
                // 退出全屏
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                gridPanel?.visibility = View.VISIBLE
                isFullscreen = false
            } else {
                // 进入全屏
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                gridPanel?.visibility = View.GONE
                isFullscreen = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 手势滑动的有效距离：播放器高度的 40%
     */
    fun getSwipeDistance(): Int {
        // For example, a 500 px tall player gives 200 px. The !! throws before bindViews has set
        // playerView.
        return (playerView!!.height * 0.4).toInt()
    }

    companion object {
        /**
         * The whole array replaces the file's contents. Write errors are swallowed, and the stream
         * is closed in finally either way.
         */
        fun writeBytes(fragment: VideoDetailFragment, videoFile: File, data: ByteArray) {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(videoFile)
                fos.write(data, 0, data.size)
                fos.flush()
            } catch (_: Exception) {
            } finally {
                try {
                    fos?.close()
                } catch (_: IOException) {
                }
            }
        }

        /**
         * For example, 125000 ms gives "02:05". Minutes do not wrap at an hour, so 3725000 ms
         * gives "62:05".
         */
        fun formatTime(millis: Int): String {
            val minute = millis / 60 / 1000 //分钟
            val second = millis / 1000 % 60 // 秒
            return String.format("%02d:%02d", minute, second)
        }

        const val DEFAULT_FLAG = 0
        const val INIT_MARKER = 0
        /**
         * All pending progress messages are always cleared. Message 1 is sent again only when the
         * player is ready and actually playing; otherwise the loop simply stops.
         */
        @JvmStatic fun updateProgressLoop(fragment: VideoDetailFragment) {
            val currentPlayer = fragment.player
            val handler = fragment.progressUpdater
            if (currentPlayer == null) {
                handler.removeCallbacksAndMessages(null)
                return
            }
            if (currentPlayer.playbackState == Player.STATE_READY) {
                if (currentPlayer.isPlaying) {
                    handler.removeCallbacksAndMessages(null)
                    handler.sendEmptyMessage(1)
                    return
                }
            }

            handler.removeCallbacksAndMessages(null)
        }
    }
}
