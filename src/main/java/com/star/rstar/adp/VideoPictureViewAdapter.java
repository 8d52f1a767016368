/*
 * BannerAdapter calls onCreateHolder to inflate video_picture_item into a PictureHolder, then
 * calls onBindView to fill that holder for one VideoInfo. Binding sets a click listener built from
 * the VideoInfo. It then starts the cover download into the pictures folder under the app's data
 * directory, passing an ImageLoadCallback that receives the holder. Finally it sets the three
 * marks and the title. The holder only looks up its views once, in its constructor, so binding
 * does no view searches.
 */
package com.star.rstar.adp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;
import com.star.rstar.models.VideoInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.util.List;

import app.adapter.ImageLoadCallback;
import app.adapter.ItemClickListener;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;

/**
 * Home banner pages: cover, title and marks of one video; a click opens it.
 */
public final class VideoPictureViewAdapter extends BannerAdapter<VideoInfo, VideoPictureViewAdapter.PictureHolder> {

    public VideoPictureViewAdapter(List<VideoInfo> items) {
        super(items);
    }

    @Override
    public PictureHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the item's layout params are resolved.
        return new PictureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_picture_item, parent, false));
    }

    @Override
    public void onBindView(PictureHolder holder, VideoInfo videoInfo, int position, int size) {
        holder.itemView.setOnClickListener(new ItemClickListener(videoInfo, 3));
        try {
            File coverFile = new File(holder.itemView.getContext().getApplicationInfo().dataDir, "pictures");
            // Any exception while building the path or starting the download is swallowed, so a
            // failed cover still leaves the marks and title below set.
            ResourceFetcher.download(0, videoInfo.coverUrl, coverFile.getCanonicalPath(), ResourceCategory.PICTURE, new ImageLoadCallback(holder, 3));
        } catch (Exception e) {
        }
        // Every bind sets all three marks and the title, so a recycled holder never keeps an
        // earlier video's marks. INVISIBLE rather than GONE keeps each mark's space in the layout.
        holder.cornerImage.setVisibility(videoInfo.hasCornerMark ? View.VISIBLE : View.INVISIBLE);
        holder.liveImage.setVisibility(videoInfo.hasLiveMark ? View.VISIBLE : View.INVISIBLE);
        holder.freeImage.setVisibility(videoInfo.hasFreeMark ? View.VISIBLE : View.INVISIBLE);
        holder.titleText.setText(videoInfo.title);
    }

    public static final class PictureHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final ImageView cornerImage;
        public final ImageView liveImage;
        public final ImageView freeImage;
        public final TextView titleText;

        /**
         * Each view is looked up once here by id and kept in a final field for every later bind.
         */
        public PictureHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.video_picture_instance);
            cornerImage = view.findViewById(R.id.video_picture_hot);
            liveImage = view.findViewById(R.id.video_picture_vip);
            freeImage = view.findViewById(R.id.video_picture_ff);
            titleText = view.findViewById(R.id.video_picture_title);
        }
    }
}
