/*
 * Reacts to a player error by showing a long toast with the error message and writing a red error
 * text into the binding's message view.
 */
package com.star.rstar.ui.mainnavigation.video

import android.graphics.Color
import android.widget.Toast
import androidx.media3.common.PlaybackException
import app.binding.VideoDetailBinding

class PlaybackErrorHandler(private val fragment: VideoDetailFragment, private val binding: VideoDetailBinding) : (PlaybackException?) -> Unit {
    override fun invoke(error: PlaybackException?) {
        // A null error still shows the toast, with "null" in place of the message.
        Toast.makeText(fragment.context, "视频加载异常 ${error?.message}", Toast.LENGTH_LONG)
            .show()
        binding.messageText.text = "视频加载异常"
        binding.messageText.setTextColor(Color.RED)
    }
}
