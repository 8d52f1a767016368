/*
 * Connects the fragment's Media3 player to the video detail screen. Video size changes set the
 * player view's ConstraintLayout aspect ratio. Play-when-ready and playback-state changes both
 * call VideoDetailFragment.updateProgressLoop. State changes and errors are also forwarded to the
 * optional function fields playbackStateListener and playerErrorListener. Every other callback
 * only calls the Player.Listener default.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerListener implements Player.Listener {
    public final VideoDetailFragment fragment;

    /**
     * Ignores the argument and reads the size again from the fragment's player. Sizes with zero
     * width or height, as before the first frame, are skipped; a 1920 by 1080 video sets the ratio
     * string 1920:1080.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        VideoDetailFragment videoDetailFragment = this.fragment;
        Player player = videoDetailFragment.player;
        if (player != null) {
            VideoSize videoSize2 = player.getVideoSize();
            if (videoSize2 != null && videoSize2.width > 0 && videoSize2.height > 0) {
                int width = videoSize2.width;
                int height = videoSize2.height;
                View view = videoDetailFragment.playerView;
                ViewGroup.LayoutParams layoutParams;
                if (view != null) {
                    layoutParams = view.getLayoutParams();
                } else {
                    layoutParams = null;
                }
                ConstraintLayout.LayoutParams lp = null;
                // Only ConstraintLayout params carry dimensionRatio, so under any other parent the
                // view is left unchanged.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    lp = (ConstraintLayout.LayoutParams) layoutParams;
                }
                if (lp != null) {
                    // A 720 by 1280 portrait video gives 720:1280, which makes the view taller
                    // than it is wide.
                    lp.dimensionRatio = width + ":" + height;
                    View view3 = videoDetailFragment.playerView;
                    if (view3 != null) {
                        // Assigning the params back makes the view request a new layout, so the
                        // ratio takes effect.
                        view3.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * This shares its call with onPlaybackStateChanged, so pausing, resuming and state changes all
     * reach the progress loop.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        VideoDetailFragment.updateProgressLoop(this.fragment);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        VideoDetailFragment.updateProgressLoop(videoDetailFragment);
        // Optional; it receives the raw Player state int, for example 4 for STATE_ENDED, boxed
        // because Function1 takes an object.
        Function1 stateListener = videoDetailFragment.playbackStateListener;
        if (stateListener != null) {
            stateListener.invoke(Integer.valueOf(playbackState));
        }
    }

    /**
     * Forwards errors only when playerErrorListener is set; otherwise the error is dropped here.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        VideoDetailFragment videoDetailFragment = this.fragment;
        Function1 errorListener = videoDetailFragment.playerErrorListener;
        if (errorListener != null) {
            // The passed exception is replaced by the player's current error, or by null when the
            // fragment has no player, so the listener must accept null.
            if (videoDetailFragment.player != null) {
                playbackException = videoDetailFragment.player.getPlayerError();
            } else {
                playbackException = null;
            }
            errorListener.invoke(playbackException);
        }
    }

    /**
     * Holds only the fragment and reads its fields at callback time, so it follows whatever player
     * and views the fragment holds at that moment.
     */
    public VideoPlayerListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    /**
     * From here on, each override only calls the Player.Listener default, which is empty in
     * Media3, so these events are ignored; to handle one, replace its body.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    /**
     * Media3 calls this after the individual callbacks of an event batch, and the per-event
     * methods above already do the work.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    /**
     * Not used; play and pause changes reach the fragment through onPlayWhenReadyChanged instead.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    /**
     * This is the deprecated counterpart of onIsLoadingChanged, and both are ignored here.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    /**
     * This also fires when the error clears to null, unlike onPlayerError; only onPlayerError is
     * forwarded.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    /**
     * This is the deprecated combined form of onPlayWhenReadyChanged and onPlaybackStateChanged,
     * whose handling lives in those two methods.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * This is the deprecated single-argument form of the three-argument onPositionDiscontinuity
     * below, and both are ignored.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    /**
     * The view's shape is set from onVideoSizeChanged, not when the first frame renders.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    /**
     * Surface size is not used; the view's shape comes only from the video size ratio.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    /**
     * Track lists are not inspected; video dimensions come only from onVideoSizeChanged.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    /**
     * This is the deprecated list form of onCues(CueGroup); this listener handles no cues.
     */
    @Override // androidx.media3.common.Player.Listener
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }
}
