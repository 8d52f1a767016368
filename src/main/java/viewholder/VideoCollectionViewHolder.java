/*
 * Finds the cover image, three more images, the title and a container of one list item once, when
 * the holder is built, so binding a reused item skips the lookups.
 */
package viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

public final class VideoCollectionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final ImageView cornerImage;
    public final ImageView liveImage;
    public final ImageView freeImage;
    public final TextView titleText;
    public final ViewGroup tagContainer;

    public VideoCollectionViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.list_video_collection_picture_instance);
        cornerImage = view.findViewById(R.id.list_video_collection_picture_hot);
        // liveImage is the view with id list_video_collection_picture_vip, and freeImage the one
        // with id list_video_collection_picture_ff.
        liveImage = view.findViewById(R.id.list_video_collection_picture_vip);
        freeImage = view.findViewById(R.id.list_video_collection_picture_ff);
        titleText = view.findViewById(R.id.list_video_collection_picture_title);
        // Typed as ViewGroup, so child views can be added to or removed from it for each item.
        tagContainer = view.findViewById(R.id.item_mark_panel);
    }
}
