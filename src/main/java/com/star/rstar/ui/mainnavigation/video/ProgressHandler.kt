/*
 * Runs on the given looper. On message 1 it copies the player's position and duration into the
 * fragment's progress display. While playback continues it queues message 1 again, forming a
 * refresh loop.
 */
package com.star.rstar.ui.mainnavigation.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.binding.VideoDetailBinding

/**
 * Message 1 shows the player's position and duration, then repeats every 500 ms while playing.
 */
class ProgressHandler(private val fragment: VideoDetailFragment, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Other message codes are ignored.
        if (msg.what != 1) return
        val player = fragment.player ?: return
        // A missing player or binding ends the loop without rescheduling.
        val binding = fragment.binding as VideoDetailBinding? ?: return
        // Position and duration in milliseconds are narrowed to Int.
        fragment.updateProgress(binding, player.currentPosition.toInt(), player.duration.toInt())
        // When paused, the loop stops; another message 1 must be sent to restart it.
        if (player.isPlaying) {
            sendEmptyMessageDelayed(1, 500)
        }
    }
}
