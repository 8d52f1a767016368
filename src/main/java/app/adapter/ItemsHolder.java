/*
 * RecyclerView adapter for the home screen's video rows. Each bind attaches a detail-opening click
 * listener and starts a cover download into the app's "pictures" directory. The download's
 * ImageLoadCallback (kind 0) later sets that holder's coverImage. It also shows or hides three
 * badge images from the video's flags and sets the title.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;
import com.star.rstar.models.VideoInfo;

import java.io.File;
import java.util.List;

import app.net.ResourceCategory;
import app.net.ResourceFetcher;

/**
 * Home video rows. items is the fragment's own list, shared, not copied.
 */
public final class ItemsHolder extends RecyclerView.Adapter<ItemsHolder.RowHolder> {

    /**
     * items must be assigned before the RecyclerView asks for the count, and changes made by the
     * owning fragment show up only after it notifies the adapter.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int index) {
        VideoInfo videoInfo = (VideoInfo) items.get(index);
        // Holders are recycled, so the listener is replaced on every bind to carry the video now
        // at this position.
        holder.itemView.setOnClickListener(new ItemClickListener(videoInfo, 0));
        try {
            // getCanonicalPath can throw, and any exception here skips only the cover request; the
            // badges and title below still bind.
            File coverFile = new File(holder.itemView.getContext().getApplicationInfo().dataDir, "pictures");
            // The callback holds the holder itself, so the downloaded cover is applied to whatever
            // row the holder shows when the download ends.
            ResourceFetcher.download(0, videoInfo.coverUrl, coverFile.getCanonicalPath(), ResourceCategory.PICTURE, new ImageLoadCallback(holder, 0));
        } catch (Exception e) {
        }
        // INVISIBLE rather than GONE keeps each badge's space, so rows keep the same layout
        // whether a flag is set or not.
        holder.cornerImage.setVisibility(videoInfo.hasCornerMark ? View.VISIBLE : View.INVISIBLE);
        holder.liveImage.setVisibility(videoInfo.hasLiveMark ? View.VISIBLE : View.INVISIBLE);
        holder.freeImage.setVisibility(videoInfo.hasFreeMark ? View.VISIBLE : View.INVISIBLE);
        holder.titleText.setText(videoInfo.title);
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_recycler_item, parent, false));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final ImageView cornerImage;
        public final ImageView liveImage;
        public final ImageView freeImage;
        public final TextView titleText;

        /**
         * Views are looked up once per holder; the fields keep those references for every later
         * bind.
         */
        public RowHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.list_video_picture_instance);
            cornerImage = view.findViewById(R.id.list_video_picture_hot);
            liveImage = view.findViewById(R.id.list_video_picture_vip);
            freeImage = view.findViewById(R.id.list_video_picture_ff);
            titleText = view.findViewById(R.id.list_video_picture_title);
        }
    }
}
