/*
 * Pauses or plays the video detail player from its on-screen buttons: mode 0 pauses, and any other
 * mode plays. Both branches act only once the fragment's isPrepared is true. They call the
 * fragment's player if it is non-null and swap the play and pause buttons in the given binding.
 * The play branch also consumes the fragment's playbackEnded flag.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.view.View;

import androidx.media3.common.Player;

import app.binding.VideoDetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerToggleClickListener implements View.OnClickListener {
    /**
     * Held directly rather than read from the fragment, so the buttons changed are those of the
     * binding passed at construction.
     */
    public final VideoDetailBinding binding;
    public final int mode;
    public final VideoDetailFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                try {
                    // Before preparation the click is ignored and the buttons keep their state.
                    if (videoDetailFragment.isPrepared) {
                        Player exoPlayer = videoDetailFragment.player;
                        if (exoPlayer != null) {
                            exoPlayer.pause();
                        }
                        // The two buttons swap so that only the opposite action is shown.
                        this.binding.pauseButton.setVisibility(View.GONE);
                        this.binding.playButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(this.binding, "$binding");
                try {
                    if (videoDetailFragment.isPrepared) {
                        // While playbackEnded is true, the next play starts from position 0.
                        // Clearing it below makes that rewind happen only once.
                        if (videoDetailFragment.playbackEnded) {
                            Player exoPlayer = videoDetailFragment.player;
                            if (exoPlayer != null) {
                                exoPlayer.seekTo(0L);
                            }
                        }
                        // Play runs whether or not the rewind happened, so a paused video resumes
                        // from where it stopped.
                        Player exoPlayer2 = videoDetailFragment.player;
                        if (exoPlayer2 != null) {
                            exoPlayer2.play();
                        }
                        this.binding.playButton.setVisibility(View.GONE);
                        this.binding.pauseButton.setVisibility(View.VISIBLE);
                        // Cleared last, so if anything above throws, the flag stays set and the
                        // next successful play still rewinds.
                        videoDetailFragment.playbackEnded = false;
                    }
                } catch (Exception e) {
                }
                return;
        }
    }

    public PlayerToggleClickListener(VideoDetailFragment videoDetailFragment, VideoDetailBinding videoDetailBinding, int i) {
        this.mode = i;
        this.fragment = videoDetailFragment;
        this.binding = videoDetailBinding;
    }
}
