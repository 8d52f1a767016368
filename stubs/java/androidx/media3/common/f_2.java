package androidx.media3.common;

import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Stands for media3's Player.Listener default-method holder: each method is the default body of the
 * Player.Listener method named beside it (all of them do nothing).
 */
public final class f_2 {
    public static void a(Player.Listener l, AudioAttributes a) { } // onAudioAttributesChanged
    public static void b(Player.Listener l, int id) { } // onAudioSessionIdChanged
    public static void c(Player.Listener l, Player.Commands c) { } // onAvailableCommandsChanged
    public static void d(Player.Listener l, CueGroup g) { } // onCues(CueGroup)
    public static void e(Player.Listener l, List list) { } // onCues(List)
    public static void f(Player.Listener l, DeviceInfo d) { } // onDeviceInfoChanged
    public static void g(Player.Listener l, int v, boolean muted) { } // onDeviceVolumeChanged
    public static void h(Player.Listener l, Player p, Player.Events e) { } // onEvents
    public static void i(Player.Listener l, boolean b) { } // onIsLoadingChanged
    public static void j(Player.Listener l, boolean b) { } // onIsPlayingChanged
    public static void k(Player.Listener l, boolean b) { } // onLoadingChanged
    public static void l(Player.Listener l, long ms) { } // onMaxSeekToPreviousPositionChanged
    public static void m(Player.Listener l, MediaItem m, int r) { } // onMediaItemTransition
    public static void n(Player.Listener l, MediaMetadata m) { } // onMediaMetadataChanged
    public static void o(Player.Listener l, Metadata m) { } // onMetadata
    public static void q(Player.Listener l, PlaybackParameters p) { } // onPlaybackParametersChanged
    public static void s(Player.Listener l, int r) { } // onPlaybackSuppressionReasonChanged
    public static void u(Player.Listener l, PlaybackException e) { } // onPlayerErrorChanged
    public static void v(Player.Listener l, boolean b, int s) { } // onPlayerStateChanged
    public static void w(Player.Listener l, MediaMetadata m) { } // onPlaylistMetadataChanged
    public static void x(Player.Listener l, int r) { } // onPositionDiscontinuity(int)
    public static void y(Player.Listener l, Player.PositionInfo o, Player.PositionInfo n, int r) { } // onPositionDiscontinuity
    public static void z(Player.Listener l) { } // onRenderedFirstFrame
    public static void A(Player.Listener l, int m) { } // onRepeatModeChanged
    public static void B(Player.Listener l, long ms) { } // onSeekBackIncrementChanged
    public static void C(Player.Listener l, long ms) { } // onSeekForwardIncrementChanged
    public static void D(Player.Listener l, boolean b) { } // onShuffleModeEnabledChanged
    public static void E(Player.Listener l, boolean b) { } // onSkipSilenceEnabledChanged
    public static void F(Player.Listener l, int w, int h) { } // onSurfaceSizeChanged
    public static void G(Player.Listener l, Timeline t, int r) { } // onTimelineChanged
    public static void H(Player.Listener l, TrackSelectionParameters p) { } // onTrackSelectionParametersChanged
    public static void I(Player.Listener l, Tracks t) { } // onTracksChanged
    public static void K(Player.Listener l, float v) { } // onVolumeChanged
}
