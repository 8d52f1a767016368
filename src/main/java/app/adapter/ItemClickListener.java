/*
 * Click listener for video items: it serialises the clicked VideoInfo to JSON and navigates the
 * main activity's nav graph to the detail screen.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.ActivityKt;

import com.alibaba.fastjson.JSON;
import com.star.rstar.R;
import com.star.rstar.models.VideoInfo;
import com.star.rstar.ui.app.MainActivity;

/**
 * Opens the video's detail screen. Kind 0 is a home row, 1 a collection cell, 2 a related video
 * and 3 a banner page; all open the detail the same way.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoInfo videoInfo;

    public ItemClickListener(VideoInfo videoInfo, int kind) {
        this.kind = kind; this.videoInfo = videoInfo;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The video goes into the bundle as a JSON string under "video", so the detail screen must
        // parse that key back; kind is never read here.
        bundle.putString("video", JSON.toJSONString(videoInfo));
        ActivityKt.findNavController(MainActivity.instance, R.id.app_nav).navigate(R.id.videoDetailFragment, bundle);
    }
}
