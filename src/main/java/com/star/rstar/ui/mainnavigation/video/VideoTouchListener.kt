/*
 * Turns touches on the player into control toggling, seeking, and brightness or volume changes.
 * Each DOWN toggles the controls, records the start point and reads the baseline volume and
 * brightness. Each MOVE measures the offset from that start point, locks a gesture mode and
 * previews the result. Seek moves only update the progress display, while brightness and volume
 * changes are posted to the fragment's progressHandler. UP performs the actual seek and clears the
 * shared touch state on the fragment.
 */
package com.star.rstar.ui.mainnavigation.video

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import app.binding.VideoDetailBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Handles drags over the player. Horizontal drags seek, vertical drags on the left half set
 * brightness and on the right half set volume. gestureMode locks the mode for the whole gesture:
 * 0 none, 1 seek, 2 brightness, 3 volume.
 */
class VideoTouchListener(
    private val fragment: VideoDetailFragment,
    private val binding: VideoDetailBinding
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val frag = fragment
        val binding = this.binding

        // 如果视频未准备好，或者总时长小于等于 0，则直接切换控制栏显示/隐藏
        if (!frag.isPrepared || frag.duration <= 0) {
            frag.toggleControls(binding, false)
            frag.resetHideTimer()
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 触摸开始：切换控制栏显示/隐藏，记录起始触摸点，初始化音量和亮度状态
                frag.toggleControls(binding, false)
                frag.touchStartX = event.rawX
                frag.touchStartY = event.rawY
                frag.gestureMode = 0 // 重置 seek 状态
                // Captures the baseline that the vertical branches below offset from, so
                // brightness and volume follow the total drag distance rather than the last move.
                frag.initVolumeBrightness(binding)
            }

            MotionEvent.ACTION_UP -> {
                // 触摸结束
                try {
                    // 应用最终的 seek 位置
                    val offsetX = event.rawX - frag.touchStartX
                    val offsetY = event.rawY - frag.touchStartY
                    // Positive when the drag is more horizontal than vertical; the 10 px threshold
                    // below ignores small jitter. A drag locked to brightness or volume never seeks.
                    val isHorizontalSwipe = abs(offsetX) - abs(offsetY)

                    // Example: currentPosition 10000, offsetX 200 and pixelStep 50 give 20000,
                    // which is clamped to a duration of 15000; a result at or below 0 seeks to 0.
                    if (isHorizontalSwipe > 0 && abs(offsetX) > 10 && frag.gestureMode <= 1) {
                        val player = frag.player
                        if (player != null) {
                            var newPosition = player.currentPosition.toFloat() + offsetX * frag.pixelStep
                            if (newPosition > frag.duration) newPosition = frag.duration.toFloat()
                            val target = if (newPosition <= 0f) 0f else newPosition
                            // Cleared so the state listener and play button logic treat the seek
                            // as resumed playback.
                            frag.playbackEnded = false
                            // 执行 seek 操作，确保在 ACTION_UP 阶段执行
                            frag.player!!.seekTo(target.toLong())
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // 恢复触摸状态
                    frag.touchStartX = -1f
                    frag.touchStartY = -1f
                    frag.gestureMode = 0 // 重置 seek 状态
                    binding.touchSpan.visibility = View.GONE // 隐藏触摸进度提示
                    binding.brightnessProgress.visibility = View.GONE
                    binding.volumeProgress.visibility = View.GONE
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 触摸移动
                val offsetX = event.rawX - frag.touchStartX
                val offsetY = event.rawY - frag.touchStartY
                val isHorizontalSwipe = abs(offsetX) - abs(offsetY)

                // 1. 水平方向滑动 (进度调整)
                if (isHorizontalSwipe > 0 && abs(offsetX) > 10) {
                    val player = frag.player
                    if (player != null && (frag.gestureMode == 0 || frag.gestureMode == 1)) {

                        // Uses the live player position rather than a position saved at DOWN;
                        // unlike on UP, out-of-range values are not clamped and simply skip the
                        // preview.
                        val newPosition = player.currentPosition.toFloat() + offsetX * frag.pixelStep

                        if (newPosition >= 0f && newPosition <= frag.duration) {
                            binding.touchSpan.text = VideoDetailFragment.formatTime(newPosition.toInt())

                            // The first qualifying move locks mode 1 and shows the time label;
                            // later moves only refresh it.
                            if (frag.gestureMode == 0) {
                                frag.gestureMode = 1
                                binding.touchSpan.visibility = View.VISIBLE
                            }
                            frag.updateProgress(binding, newPosition.toInt(), frag.duration)
                        }
                    }
                }

                // 2. 垂直方向滑动 (音量/亮度调整)
                else if (isHorizontalSwipe < 0 && abs(offsetY) > 10) {
                    if (frag.audioManager != null && (frag.gestureMode == 0 || frag.gestureMode > 1)) { // 确保不是水平滑动状态
                        // The side is chosen from the start point and the full system display
                        // width, not the view width, and it is fixed once the mode locks.
                        val isLeftSide = frag.touchStartX <= (Resources.getSystem().displayMetrics.widthPixels / 2)

                        if (isLeftSide && frag.gestureMode == 0) {
                            // 滑动左侧：亮度模式
                            frag.gestureMode = 2
                            binding.brightnessProgress.visibility = View.VISIBLE
                        } else if (!isLeftSide && frag.audioManager != null && frag.gestureMode == 0) {
                            // 滑动右侧：音量模式
                            frag.gestureMode = 3
                            binding.volumeProgress.visibility = View.VISIBLE
                        }

                        when (frag.gestureMode) {
                            2 -> { // 亮度
                                // Dragging up gives a negative offsetY, which raises the value.
                                // Example: brightness 0.5, offsetY -200 and a swipe distance of
                                // 800 give 0.75, clamped to 0..1.
                                var newBrightness = frag.brightness - offsetY / frag.getSwipeDistance()
                                if (newBrightness > 1) newBrightness = 1f
                                if (newBrightness < 0) newBrightness = 0f
                                val progressValue = Ref.FloatRef()
                                progressValue.element = newBrightness

                                // 通过 Handler 投递亮度更新
                                fragment.progressHandler.post(
                                    BrightnessRunnable(frag, 5,
                                    progressValue, binding)
                                )
                            }
                            3 -> {
                                var newVolume = frag.currentVolume - offsetY / frag.getSwipeDistance()
                                if (newVolume > 1) newVolume = 1f
                                if (newVolume < 0) newVolume = 0f

                                // Converts the fraction to a stream index by truncation, e.g. 0.75
                                // × 15 = 11.25 becomes 11.
                                val volume = (newVolume * frag.maxVolume).toInt()

                                fragment.progressHandler.post(
                                    DeferredUiRunnable(frag, volume,
                                    binding, newVolume)
                                )
                            }
                        }
                    }
                }
            }
        }

        // Runs after every event that gets past the early return, and every path returns true, so
        // the listener consumes all touches on the view.
        frag.resetHideTimer()
        return true
    }
}
