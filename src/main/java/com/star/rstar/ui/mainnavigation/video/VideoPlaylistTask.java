/*
 * A latch sized to the segment count makes run wait for every download callback, success or error.
 * Only after the wait does run write the key and playlist into the cache directory. The player
 * calls are then posted to the main looper.
 */
package com.star.rstar.ui.mainnavigation.video;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import app.binding.VideoDetailBinding;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import okhttp3.b0_2;

/**
 * Background step of playback: fetches every segment in tss from the video host into videoCacheDir
 * (the playlist names each segment by the last part of its path), writes the AES key as video.key
 * (the name the playlist's EXT-X-KEY points at) and the playlist as video.m3u8, then plays that
 * local playlist on the main thread. A segment that fails to download surfaces as a player error.
 */
public final class VideoPlaylistTask implements Runnable, ResultCallback {
    public final VideoDetailFragment fragment;
    public final String playlist;
    public final JSONArray tss;
    public final byte[] key;
    public final CountDownLatch pending;

    public VideoPlaylistTask(VideoDetailFragment fragment, String playlist, JSONArray tss, byte[] key) {
        this.fragment = fragment;
        this.playlist = playlist;
        this.tss = tss;
        this.key = key;
        // An empty tss gives a count of zero, so await returns at once.
        this.pending = new CountDownLatch(tss.size());
    }

    @Override
    public final void run() {
        try {
            File dir = fragment.videoCacheDir;
            for (int i = 0; i < tss.size(); i++) {
                // Downloads start in turn and finish asynchronously, each reporting back to this
                // object. getCanonicalPath may throw, which ends run through the catch.
                ResourceFetcher.download(0, tss.getString(i), dir.getCanonicalPath(), ResourceCategory.VIDEO, this);
            }
            // This blocks the calling thread, so run must not execute on the main thread.
            pending.await();
            // Both files are written only after every segment callback, so the playlist never
            // points at a download still in progress.
            VideoDetailFragment.Companion.writeBytes(fragment, new File(dir, "video.key"), key);
            File playlistFile = new File(dir, "video.m3u8");
            VideoDetailFragment.Companion.writeBytes(fragment, playlistFile, playlist.getBytes(StandardCharsets.UTF_8));
            // The player is only touched on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                ExoPlayer player = fragment.player;
                // If the player was released meanwhile, nothing is played.
                if (player != null) {
                    player.setMediaItem(MediaItem.fromUri(Uri.fromFile(playlistFile)));
                    player.prepare();
                    player.play();
                    fragment.isPrepared = true;
                    // The bar seeks only once there is something to seek in.
                    VideoDetailBinding binding = (VideoDetailBinding) fragment.binding;
                    if (binding != null) {
                        binding.progressBar.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure here leaves the playlist unplayed and the progress bar disabled.
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(b0_2 call, String result) {
        // Counting down on both success and error means a failed segment cannot stall the wait.
        pending.countDown();
    }

    @Override
    public final void onError(b0_2 call, Integer code, String e) {
        pending.countDown();
    }
}
