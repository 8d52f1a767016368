/*
 * Performs the same lookups as the collection item, over the detail layout's ids, with a
 * description text in place of the container.
 */
package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

public final class VideoDetailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final ImageView cornerImage;
    public final ImageView liveImage;
    public final ImageView freeImage;
    public final TextView titleText;
    public final TextView descriptionText;

    public VideoDetailViewHolder(View view) {
        super(view);
        coverImage = view.findViewById(R.id.list_video_detail_picture_instance);
        cornerImage = view.findViewById(R.id.list_video_detail_picture_hot);
        // liveImage is the view with id list_video_detail_picture_vip, and freeImage the one with
        // id list_video_detail_picture_ff.
        liveImage = view.findViewById(R.id.list_video_detail_picture_vip);
        freeImage = view.findViewById(R.id.list_video_detail_picture_ff);
        titleText = view.findViewById(R.id.list_video_detail_picture_title);
        // Each field is null if the layout lacks its id.
        descriptionText = view.findViewById(R.id.item_detail);
    }
}
