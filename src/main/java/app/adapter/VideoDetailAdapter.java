/*
 * RecyclerView adapter for the detailed video list. It binds each VideoInfo into a
 * fragment_video_detail_item row with a cover image, three badge icons, a title and a description.
 * The cover download, badge toggling and title binding follow the collection adapter. Here
 * ItemClickListener and ImageLoadCallback are given mode 2.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

import java.io.File;
import java.util.List;

import com.star.rstar.models.VideoInfo;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import viewholder.VideoDetailViewHolder;

public final class VideoDetailAdapter extends RecyclerView.Adapter<VideoDetailViewHolder> {

    /**
     * Must be set before the list is displayed; getItemCount reads its size.
     */
    public List<VideoInfo> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(VideoDetailViewHolder holder, int index) {
        VideoInfo videoInfo = items.get(index);

        // 设置点击处理程序
        holder.itemView.setOnClickListener(new
                ItemClickListener(videoInfo, 2));

        // 加载图像封面
        try {
            View itemView = holder.itemView;

            Context context = itemView.getContext();

            // The cover goes into the "pictures" folder under the app data directory. If resolving
            // the path or starting the download throws, the empty catch skips the cover and
            // binding continues.
            File coverFile = new File(context.getApplicationInfo().dataDir, "pictures");

            ResourceFetcher.download(
                    0,
                    videoInfo.coverUrl,
                    coverFile.getCanonicalPath(),
                    ResourceCategory.PICTURE,
                    (new ImageLoadCallback(holder, 2)));
        } catch (Exception e) {
        }

        // 设置可见性
        ImageView cornerView = holder.cornerImage;

        // Badges that are off become INVISIBLE rather than GONE, so their space is kept and rows
        // line up.
        cornerView.setVisibility(videoInfo.hasCornerMark ? View.VISIBLE : View.INVISIBLE);

        ImageView liveView = holder.liveImage;

        liveView.setVisibility(videoInfo.hasLiveMark ? View.VISIBLE : View.INVISIBLE);

        ImageView freeView = holder.freeImage;

        freeView.setVisibility(videoInfo.hasFreeMark ? View.VISIBLE : View.INVISIBLE);

        // 设置标题文本
        TextView titleText = holder.titleText;

        titleText.setText(videoInfo.title);

        // 设置描述文本
        TextView descriptionText = holder.descriptionText;

        // Unlike the collection cards, detail rows show the description text and have no tag
        // chips.
        descriptionText.setText(videoInfo.description);
    }

    @Override
    public final VideoDetailViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        return new VideoDetailViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.fragment_video_detail_item, parent, false));
    }
}
