/*
 * Opens video detail screens the way the app does and checks playback, paywalls, the related list
 * and touch gestures. `decoder` registers a shadow H.264 codec before each test so the player can
 * decode the clip. `signIn` stores an account and runs the splash until it starts `MainActivity`.
 * `open` then fetches a video through the search API and clicks an `ItemClickListener` for it.
 * `current` reads the navigation host's primary fragment, and `play` advances the main looper in
 * small steps so the player's clock moves.
 */
package com.star.rstar.ui.mainnavigation.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.R;
import com.star.rstar.models.VideoInfo;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.app.SplashActivity;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ItemClickListener;
import app.binding.VideoDetailBinding;
import app.config.ConfigRepository;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import okhttp3.b0_2;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoDetailFragmentTest {
    /**
     * This account is saved before sign-in for the purchase test. The other tests pass "{}".
     */
    private static final String DEMO = "{\"userName\":\"demo\",\"password\":\"demo123\",\"token\":\"token-demo\"}";
    /**
     * Set by `signIn` and read by `current()` and the orientation checks, so every test must sign
     * in before it calls `open` or `current`.
     */
    private MainActivity main;

    /** The device's H.264 decoder, played by Robolectric's shadow codec (it hands each sample on). */
    @Before
    public void decoder() {
        // Registering a decoder for the AVC mime type lets the player's renderer find one to use.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
        // The codec advertises High profile at level 5.2 and 1920x1080 as the capabilities that
        // the player checks a track's format against.
        CodecProfileLevel high = new CodecProfileLevel();
        high.profile = CodecProfileLevel.AVCProfileHigh;
        high.level = CodecProfileLevel.AVCLevel52;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new CodecProfileLevel[]{high})
                        .setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
    }

    /** Under native graphics, as the start command runs the app: text measures as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeVideoDownloadsDecryptsAndPlaysWithControls() throws Exception {
        // Video "v1" is expected to play for an account with no purchases or VIP.
        VideoDetailFragment detail = open(signIn("{}"), "v1");
        VideoDetailBinding b = detail.binding;
        assertEquals("动作片01", b.titleText.getText().toString());
        assertEquals(2, b.tagContainer.getChildCount());
        // Waits up to 20 s for the download and the player's preparation.
        assertTrue(StandIn.await(() -> detail.isPrepared, 20000));
        // The first segment must have been written into the fragment's cache directory.
        assertTrue(new File(detail.videoCacheDir, "clip1.ts").length() > 0);
        ExoPlayer player = detail.player;
        // The time label reading one second of two shows that the playback clock has advanced.
        assertTrue(play(() -> player.getPlaybackState() == Player.STATE_READY && player.isPlaying()
                && "00:01 / 00:02".equals(b.timeText.getText().toString()), 20000));
        assertTrue(player.getCurrentPosition() >= 1000);
        // The description stays beside the status line that the loading wrote.
        assertEquals("动作示例视频 1", b.descriptionText.getText().toString());
        assertEquals("视频加载中...", b.messageText.getText().toString());
        // The related list takes the panel's height left under the texts and tags.
        assertTrue(b.recyclerView.getBottom() <= b.gridLayout.getHeight() && b.recyclerView.getHeight() > b.gridLayout.getHeight() / 2);

        b.pauseButton.performClick();
        // `play` with a condition that never holds just runs the clock for about 300 ms. The
        // position is read between two such runs to prove it no longer moves.
        play(() -> false, 300);
        long paused = player.getCurrentPosition();
        play(() -> false, 300);
        assertFalse(player.isPlaying());
        assertEquals(paused, player.getCurrentPosition());
        assertEquals(View.VISIBLE, b.playButton.getVisibility());
        b.playButton.performClick();
        assertTrue(player.isPlaying());
        // Eight idle seconds hide the controls, and a touch on the player view shows them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, b.timeText.getVisibility());
        b.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, b.timeText.getVisibility());

        // The previous button goes full screen, requests landscape and hides the grid. The next
        // button then leaves full screen, and a second press leaves the fragment and releases the
        // player.
        b.prevButton.performClick();
        assertTrue(detail.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.GONE, b.gridLayout.getVisibility());
        b.nextButton.performClick();
        assertFalse(detail.isFullscreen);
        assertEquals(View.VISIBLE, b.gridLayout.getVisibility());
        b.nextButton.performClick();
        assertTrue(StandIn.await(() -> current() != detail && player.isReleased(), 5000));
    }

    @Test
    public void vipOnlyAndUnboughtPaidVideoStayLockedForPlainAccount() throws Exception {
        // Video "v3" is VIP-only. The message is shown in opaque red and no media item ever
        // reaches the player.
        VideoDetailFragment vipOnly = open(signIn("{}"), "v3");
        VideoDetailBinding b = vipOnly.binding;
        assertTrue(StandIn.await(() -> "该视频仅限VIP会员观看!".equals(b.messageText.getText().toString()), 10000));
        assertEquals(0xFFFF0000, b.messageText.getCurrentTextColor());
        assertEquals("纪录示例视频 3", b.descriptionText.getText().toString());
        assertEquals(0, vipOnly.player.getMediaItemCount());

        // Leaving this screen first, then opening the paid video "v12", shows the purchase prompt
        // with its price of 10 coins.
        b.nextButton.performClick();
        VideoDetailFragment paid = open(main, "v12");
        assertTrue(StandIn.await(() -> paid.confirmPopup != null && paid.confirmPopup.getParent() != null, 10000));
        assertEquals("是否花费10个R币购买视频-纪录片12?", paid.confirmPopup.content);
        // Cancelling leaves the paywall message in place and the player empty.
        click(paid.confirmPopup, "取消");
        assertEquals("该视频需要付费观看!", paid.binding.messageText.getText().toString());
        assertEquals(0, paid.player.getMediaItemCount());
    }

    @Test
    public void paidVideoIsBoughtWithCoinsThenPlays() throws Exception {
        // The stored account pays for the video with coins.
        VideoDetailFragment paid = open(signIn(DEMO), "v12");
        assertTrue(StandIn.await(() -> paid.confirmPopup != null && paid.confirmPopup.getParent() != null, 10000));
        click(paid.confirmPopup, "确定");
        assertTrue(StandIn.await(() -> paid.isPrepared, 20000));
        assertEquals("您已成功购买视频-纪录片12", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // The balance is read back from the refresh endpoint after the 10-coin purchase.
        assertEquals(90, call("/api/apk/refresh", null).getIntValue("balance"));
        assertTrue(play(() -> paid.player.getPlaybackState() == Player.STATE_READY && paid.player.isPlaying(), 20000));
    }

    @Test
    public void relatedVideosListToTheEndAndOpen() throws Exception {
        VideoDetailFragment detail = open(signIn("{}"), "v1");
        // When the related list reaches its end, it holds 11 videos. The adapter counts one more
        // for its footer, and the pager reports no further page.
        assertTrue(StandIn.await(() -> detail.adapter.isFinished, 10000));
        assertEquals(11, detail.items.size());
        assertEquals(12, detail.adapter.getItemCount());
        assertFalse(detail.pager.hasMore());
        // A further load request with no page left must not set `isLoading`.
        detail.loadCorrelatedVideos(false);
        assertFalse(detail.isLoading);
        VideoInfo first = detail.items.get(0);
        // Position 0 must already be laid out, or the holder lookup returns null and this line
        // throws.
        View row = detail.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        assertTrue(StandIn.await(() -> current() != detail, 5000));
        VideoDetailFragment next = (VideoDetailFragment) current();
        assertEquals(first.title, next.binding.titleText.getText().toString());
    }

    @Test
    public void dragsSeekBackAndSetBrightnessAndVolumeBySide() throws Exception {
        VideoDetailFragment detail = open(signIn("{}"), "v1");
        View view = detail.binding.playerView;
        // Before the player is laid out, the volume slider starts at the stream's level.
        android.media.AudioManager audio = main.getSystemService(android.media.AudioManager.class);
        // The slider value is the music stream's level divided by its maximum; for example, 5 of
        // 15 gives 0.333.
        assertEquals(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC)
                / (float) audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), detail.getCurrentVolume(), 1e-6f);
        assertTrue(play(() -> detail.isPrepared && detail.player.getCurrentPosition() >= 1000, 20000));
        detail.binding.pauseButton.performClick();
        long before = detail.player.getCurrentPosition();
        // A 300 px drag to the left with 5 px of vertical movement counts as horizontal, and it
        // must seek back more than 300 ms.
        drag(view, 400, 300, 100, 305);
        assertTrue(detail.player.getCurrentPosition() < before - 300);

        float brightness = main.getWindow().getAttributes().screenBrightness;
        // A vertical drag on the left edge raises brightness. The `Math.max` with 0 treats an
        // unset window brightness of -1 as zero.
        drag(view, 10, 600, 12, 300);
        assertTrue(main.getWindow().getAttributes().screenBrightness > Math.max(brightness, 0));

        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 0, 0);
        // An x of 5000 lies beyond the view's width, so it falls on the right-hand side, which
        // controls volume. The volume was set to 0 just before, so any rise shows the drag worked.
        drag(view, 5000, 600, 5002, 300);
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 0);
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Sends down, one move and up at event times 0, 10 and 20 ms, then idles the looper so any
        // work these events posted runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the splash does, with the account this phone stored before ("{}": none yet). */
    private MainActivity signIn(String account) throws InterruptedException {
        StandIn.start();
        ConfigRepository.saveConfig("ACCOUNT", account);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AtomicReference<Intent> next = new AtomicReference<>();
        // Each call to `getNextStartedActivity` removes one intent. The loop keeps polling until
        // the splash has started its next screen.
        assertTrue(StandIn.await(() -> {
            next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        }, 20000));
        // Building `MainActivity` from the splash's own intent carries over whatever extras it
        // set.
        main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
        return main;
    }

    /** Opens the video the way a tapped list row does. */
    private VideoDetailFragment open(MainActivity main, String id) throws InterruptedException {
        // The search API with the id and a limit of one returns the video's full record, and its
        // first item is the one wanted.
        VideoInfo video = VideoInfo.Companion.fromJsonArray(call("/api/apk/search", Map.of("id", id, "page", "1", "limit", "1"))
                .getJSONArray("items")).get(0);
        Fragment before = current();
        new ItemClickListener(video, 0).onClick(null);
        // Waits until navigation has replaced the shown fragment and resumed the new one.
        assertTrue(StandIn.await(() -> current() != before && current().isResumed(), 5000));
        return (VideoDetailFragment) current();
    }

    private Fragment current() {
        // The primary navigation fragment of the `app_nav` host's child manager is the destination
        // on screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.app_nav).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static JSONObject call(String path, Map<String, String> params) throws InterruptedException {
        AtomicReference<String> out = new AtomicReference<>();
        // The callback stores either the raw body or an error object wrapping the message, so the
        // wait below always ends with a value.
        ResourceFetcher.requestApi(path, params, 0, true, new ResultCallback() {
            @Override
            public void onSuccess(b0_2 call, String result) {
                out.set(result);
            }

            @Override
            public void onError(b0_2 call, Integer code, String e) {
                out.set("{\"error\":\"" + e + "\"}");
            }
        });
        assertTrue(StandIn.await(() -> out.get() != null, 10000));
        // The body is the assertion's message, so a failing call reports its error text.
        assertFalse(out.get(), out.get().startsWith("{\"error\""));
        return JSON.parseObject(out.get());
    }

    private static void click(View view, String text) {
        // Walks the whole tree and clicks every `TextView` whose text matches. `contentEquals`
        // compares styled text too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            assertTrue(view.performClick());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Lets the device clock run (the player's clock) until the condition holds. */
    private static boolean play(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is in wall time, while each step advances the looper by 10 ms. The 5 ms
        // real sleep lets background threads such as downloads progress. The method returns false
        // on timeout, which callers use to simply let time run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(5);
        }
        return false;
    }
}
