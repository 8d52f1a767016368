/*
 * Maps player state changes to logging, background VideoDetailTask runs and the fragment's
 * playback flags. The listener is a plain (Int) -> Unit that receives a Media3 Player state
 * constant. READY and ENDED update playbackEnded and, only while the controls are visible, swap
 * the play and pause buttons. IDLE only logs, and any other value is ignored.
 */
package com.star.rstar.ui.mainnavigation.video

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import task.TaskExecutor
import app.binding.VideoDetailBinding

class PlaybackStateListener(private val fragment: VideoDetailFragment, private val binding: VideoDetailBinding) : (Int) -> Unit {
    override fun invoke(state: Int) {
        when(state){
            Player.STATE_IDLE -> Log.d("播放状态","空闲中")
            Player.STATE_BUFFERING -> {
                Log.d("播放状态","buffer中")
                // Buffering queues a VideoDetailTask with argument 2; READY and ENDED both queue
                // one with 3.
                TaskExecutor.execute(VideoDetailTask(fragment, 2))
            }
            Player.STATE_READY -> {
                Log.d("播放状态","播放中")
                TaskExecutor.execute(VideoDetailTask(fragment, 3))
                fragment.playbackEnded = false
                if (fragment.controlsVisible) {
                    // Play/start buttons are swapped only while controls are visible. playbackEnded
                    // stays true from the end until playback resumes or the user seeks.
                    binding.pauseButton.visibility = View.VISIBLE
                    binding.playButton.visibility = View.GONE
                }
            }
            // Setting playbackEnded here keeps it true until READY or a seek in VideoTouchListener
            // clears it.
            Player.STATE_ENDED -> {
                Log.d("播放状态","结束")
                TaskExecutor.execute(VideoDetailTask(fragment, 3))
                fragment.playbackEnded = true
                if (fragment.controlsVisible) {
                    binding.pauseButton.visibility = View.GONE
                    binding.playButton.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
