package com.star.rstar.ui.mainnavigation.video;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Bridges player events to the detail fragment. Only size, play/pause, playback state and error
 * events carry screen logic; the rest pass their arguments straight through.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final VideoDetailFragment fragment;

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        okio.s_2.i(videoSize, "videoSize");
        VideoDetailFragment videoDetailFragment = this.fragment;
        Player player = videoDetailFragment.player;
        if (player != null) {
            // Reads the size from the player itself rather than from the callback argument. A
            // missing player or a 0 width or height leaves the layout unchanged, which covers the
            // unknown size reported before the first frame.
            VideoSize videoSize2 = player.getVideoSize();
            if (videoSize2 != null && videoSize2.width > 0 && videoSize2.height > 0) {
                int i = videoSize2.width;
                int i2 = videoSize2.height;
                View view = videoDetailFragment.playerView;
                ViewGroup.LayoutParams layoutParams;
                if (view != null) {
                    layoutParams = view.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                ConstraintLayout.LayoutParams lp = null;
                // Only ConstraintLayout params carry dimensionRatio. Under any other parent the
                // size is left as is.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    lp = (ConstraintLayout.LayoutParams) layoutParams;
                }
                if (lp != null) {
                    // The ratio uses the raw pixel size, e.g. 1920x1080 gives "1920:1080". Only
                    // the quotient matters, so no reduction is needed.
                    lp.dimensionRatio = i + ":" + i2;
                    View view3 = videoDetailFragment.playerView;
                    if (view3 != null) {
                        // Setting the params back requests a new layout; changing the field alone
                        // would not re-measure the view.
                        view3.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // Both play/pause and state changes restart the progress loop so that it follows the
        // current playing state.
        VideoDetailFragment.updateProgressLoop(this.fragment);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int i) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        VideoDetailFragment.updateProgressLoop(videoDetailFragment);
        Function1 updateProgressRunnable = videoDetailFragment.seekListener;
        if (updateProgressRunnable != null) {
            // The state is boxed and forwarded as is; in media3 it is 1 idle, 2 buffering, 3 ready
            // or 4 ended.
            updateProgressRunnable.invoke(Integer.valueOf(i));
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        okio.s_2.i(playbackException, "error");
        VideoDetailFragment videoDetailFragment = this.fragment;
        Function1 updateProgress = videoDetailFragment.volumeListener;
        if (updateProgress != null) {
            // The listener receives the player's current error rather than the callback argument,
            // and null when the fragment has no player.
            if (videoDetailFragment.player != null) {
                playbackException = videoDetailFragment.player.getPlayerError();
            } else {
                playbackException = null;
            }
            updateProgress.invoke(playbackException);
        }
    }

    public VideoPlayerListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    /**
     * From here on, each override passes its arguments through unchanged, with no fragment logic.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.f_2.a(this, audioAttributes);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(int i) {
        androidx.media3.common.f_2.b(this, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.f_2.c(this, commands);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.f_2.d(this, cueGroup);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.f_2.f(this, deviceInfo);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
        androidx.media3.common.f_2.g(this, i, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.f_2.h(this, player, events);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        androidx.media3.common.f_2.i(this, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
        androidx.media3.common.f_2.j(this, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean z) {
        androidx.media3.common.f_2.k(this, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        androidx.media3.common.f_2.l(this, j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        androidx.media3.common.f_2.m(this, mediaItem, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.n(this, mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.f_2.o(this, metadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.f_2.q(this, playbackParameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        androidx.media3.common.f_2.s(this, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.f_2.u(this, playbackException);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.f_2.v(this, z, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f_2.w(this, mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.f_2.x(this, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        androidx.media3.common.f_2.z(this);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int i) {
        androidx.media3.common.f_2.A(this, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(long j) {
        androidx.media3.common.f_2.B(this, j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(long j) {
        androidx.media3.common.f_2.C(this, j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
        androidx.media3.common.f_2.D(this, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        androidx.media3.common.f_2.E(this, z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
        androidx.media3.common.f_2.F(this, i, i2);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        androidx.media3.common.f_2.G(this, timeline, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.f_2.H(this, trackSelectionParameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.f_2.I(this, tracks);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float f) {
        androidx.media3.common.f_2.K(this, f);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
        androidx.media3.common.f_2.e(this, list);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        androidx.media3.common.f_2.y(this, positionInfo, positionInfo2, i);
    }
}
