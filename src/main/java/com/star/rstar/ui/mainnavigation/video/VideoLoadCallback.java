/*
 * Receives API results for the video detail screen; message 0 marks the purchase request and any
 * other value marks the detail load. A successful purchase toasts and calls
 * loadVideoDetail(false). A successful load hides the loading view and reads m3u, key and tss from
 * the JSON body. It then base64-decodes the playlist and key and hands them with the segment array
 * to a VideoPlaylistTask through ResourceFetcher.runAsync. Failures are routed to ErrorMessageTask
 * or VideoDetailTask by status number and body text.
 */
package com.star.rstar.ui.mainnavigation.video;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.util.ToastUtil;
import task.TaskExecutor;
import com.star.rstar.models.VideoInfo;
import app.net.ResourceFetcher;
import app.net.ResultCallback;
import okhttp3.b0_2;

import java.nio.charset.Charset;
import android.util.Base64;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLoadCallback implements ResultCallback {
    public final VideoDetailFragment fragment;
    /**
     * Selects the branch in both callbacks: 0 for purchase results, any other value for detail
     * loads.
     */
    public final int message;

    @Override // app.net.ResultCallback
    public final void onSuccess(b0_2 call, String str) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        String m3u8Url;
        switch (this.message) {
            case 0:
                VideoDetailFragment videoDetailFragment2 = videoDetailFragment;
                VideoInfo videoInfo = videoDetailFragment2.videoInfo;
                Intrinsics.checkNotNull(videoInfo);
                ToastUtil.show(new StringBuilder().append("您已成功购买视频-").append(videoInfo.title).toString());
                videoDetailFragment2.loadVideoDetail(false);
                return;
            default:
                // Queued first, so every outcome below leaves the loading view invisible.
                TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 3));
                if (str != null && str.length() != 0) {
                    // Nothing here catches a parse failure on a body that is not JSON.
                    JSONObject parseObject = JSON.parseObject(str);
                    if (parseObject.containsKey("m3u")) {
                        m3u8Url = parseObject.getString("m3u");
                    } else {
                        m3u8Url = "";
                    }
                    // Absent fields leave an empty string or null, which the single check below
                    // rejects in the same way as empty values.
                    String string = "";
                    if (parseObject.containsKey("key")) {
                        string = parseObject.getString("key");
                    }
                    JSONArray jSONArray = null;
                    if (parseObject.containsKey("tss")) {
                        jSONArray = parseObject.getJSONArray("tss");
                    }
                    // All three parts are needed; if any is missing the user gets the same toast
                    // as for an empty body, and no playback task starts.
                    if (m3u8Url == null || m3u8Url.length() == 0 || string == null || string.length() == 0 || jSONArray == null || jSONArray.isEmpty()) {
                        ToastUtil.show("视频加载失败,请稍后再试!");
                    } else {
                        // the playlist arrives base64-encoded; the segment key is decoded separately
                        byte[] decode = Base64.decode(m3u8Url, Base64.DEFAULT);
                        Intrinsics.checkNotNullExpressionValue(decode, "base64Decode(...)");
                        Charset charset = Charset.forName("utf-8");
                        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
                        String playlist = new String(decode, charset);
                        // The key stays as raw bytes, while the playlist becomes UTF-8 text.
                        byte[] key = Base64.decode(string, Base64.DEFAULT);
                        ResourceFetcher.runAsync(0, new VideoPlaylistTask(videoDetailFragment, playlist, jSONArray, key));
                    }
                } else {
                    ToastUtil.show("视频加载失败,请稍后再试!");
                }
                return;
        }
    }

    public VideoLoadCallback(VideoDetailFragment videoDetailFragment, int i) {
        this.message = i;
        this.fragment = videoDetailFragment;
    }

    @Override // app.net.ResultCallback
    public final void onError(b0_2 call, Integer num, String str) {
        VideoDetailFragment videoDetailFragment = this.fragment;
        switch (this.message) {
            case 0:
                // A failed purchase writes the red error text, which also hides the loading view,
                // and toasts the same text.
                TaskExecutor.execute(new ErrorMessageTask(videoDetailFragment, str, 0));
                ToastUtil.show(str);
                return;
            default:
                TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 3));
                // Any status other than 400, including a null one, toasts the text and shows it in
                // red through mode 2.
                if (num == null || num.intValue() != 400) {
                    ToastUtil.show(str);
                    TaskExecutor.execute(new ErrorMessageTask(videoDetailFragment, str, 2));
                } else if (Intrinsics.areEqual(str, "BUY-VIP")) {
                    ToastUtil.show("该视频仅限VIP会员观看!");
                    TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 7));
                } else if (Intrinsics.areEqual(str, "BUY-VIDEO")) {
                    TaskExecutor.execute(new VideoDetailTask(videoDetailFragment, 8));
                } else {
                    ToastUtil.show(str);
                    TaskExecutor.execute(new ErrorMessageTask(videoDetailFragment, str, 1));
                }
                return;
        }
    }
}
