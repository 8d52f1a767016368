/*
 * Two callbacks for VideoProgressBar on the detail screen, each turning a 0..1 fraction into
 * milliseconds of fragment.duration.
 */
package com.star.rstar.ui.mainnavigation.video

import app.binding.VideoDetailBinding

/**
 * Progress bar released at a fraction of the video: seeks there.
 */
class ProgressListener(private val fragment: VideoDetailFragment) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        val player = fragment.player ?: return
        // Cleared before seeking, so a seek after the end counts as playing again.
        fragment.playbackEnded = false
        // Example: progress 0.5 with duration 120000 seeks to 60000.
        player.seekTo((progress * fragment.duration).toLong())
        fragment.resetHideTimer()
    }
}

/**
 * Progress bar dragged to a fraction of the video: previews that time in the time text.
 */
class DragMoveListener(private val fragment: VideoDetailFragment, private val binding: VideoDetailBinding) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // With no known duration, the drag preview is skipped.
        if (fragment.duration <= 0) return
        // This only updates the display; the player is not moved until release.
        fragment.updateProgress(binding, (progress * fragment.duration).toInt(), fragment.duration)
        fragment.resetHideTimer()
    }
}
