/*
 * RecyclerView adapter for a list of video cards. Each bind sets a click listener
 * (ItemClickListener, mode 1) and starts fetching the cover image into the app's data directory.
 * It also toggles three badge icons, sets the title and rebuilds a row of up to three short tag
 * chips. The holder and mode 1 go to ImageLoadCallback, which receives the result of the cover
 * download.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.star.rstar.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import com.star.rstar.models.VideoInfo;
import app.net.ResourceCategory;
import app.net.ResourceFetcher;
import viewholder.VideoCollectionViewHolder;

public final class VideoCollectionAdapter
        extends RecyclerView.Adapter<VideoCollectionViewHolder> {

    /**
     * Must be assigned before binding; getItemCount reads its size.
     */
    public List<VideoInfo> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // dp 转换为像素
    public final float dpToPx(Context context, float dp) {
        // Adding 0.5 before the callers cast to int rounds to the nearest pixel. For example, at
        // density 2.5, 3 dp gives 7.5 + 0.5 = 8.0, which becomes 8 px rather than being truncated
        // to 7.
        return context.getResources().getDisplayMetrics().density * dp + 0.5f;
    }

    @Override
    public final void onBindViewHolder(
            VideoCollectionViewHolder holder, int index) {
        VideoInfo videoInfo = items.get(index);

        // 设置点击处理程序
        holder.itemView.setOnClickListener(new
                ItemClickListener(videoInfo, 1));

        // 加载图像封面
        try {
            View itemView = holder.itemView;

            Context context = itemView.getContext();

            // Covers are stored under the "pictures" folder of the app's private data directory.
            // getCanonicalPath may throw IOException, and the catch below swallows that along with
            // any failure from download, so the rest of the row still binds.
            File coverFile = new File(context.getApplicationInfo().dataDir, "pictures");

            ResourceFetcher.download(
                    0,
                    videoInfo.coverUrl,
                    coverFile.getCanonicalPath(),
                    ResourceCategory.PICTURE,
                    (new ImageLoadCallback(holder, 1)));
        } catch (Exception e) {
        }

        // 设置可见性
        ImageView cornerView = holder.cornerImage;

        // INVISIBLE, not GONE, keeps each badge's space, so the layout does not shift between
        // items with and without marks.
        cornerView.setVisibility(videoInfo.hasCornerMark ? View.VISIBLE : View.INVISIBLE);

        ImageView liveView = holder.liveImage;

        liveView.setVisibility(videoInfo.hasLiveMark ? View.VISIBLE : View.INVISIBLE);

        ImageView freeView = holder.freeImage;

        freeView.setVisibility(videoInfo.hasFreeMark ? View.VISIBLE : View.INVISIBLE);

        // 设置标题文本
        TextView titleText = holder.titleText;

        titleText.setText(videoInfo.title);

        // 设置标签内容
        holder.tagContainer.removeAllViews();
        View itemView = holder.itemView;

        Context context = itemView.getContext();

        List<String> tags = videoInfo.tags;

        Iterator<String> iterator = tags.iterator();
        // Starts at 1 and is increased after each chip is added, and the loop breaks once it
        // reaches 4. This caps the row at three chips: the third chip raises it from 3 to 4. A
        // list with fewer tags simply runs out first.
        int counter = 1;
        while (iterator.hasNext()) {
            TextView tagView = new TextView(context);
            tagView.setTextAppearance(R.style.RegFont_36);
            tagView.setIncludeFontPadding(false);

            String tag = iterator.next();
            // Tags are cut to their first four characters. A six-character tag keeps four, and a
            // tag of exactly four is unchanged.
            if (tag.length() >= 4) {
                tag = tag.substring(0, 4);
            }
            tagView.setText(tag);
            tagView.setTextColor(Color.rgb(185, 183, 183));

            // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so each chip's width and
            // height wrap its text.
            final int cMargin = -2;
            ViewGroup.MarginLayoutParams layoutParams= new LinearLayout.LayoutParams(cMargin, cMargin);

            tagView.setPadding(
                    (int) dpToPx(context, 3.0f),
                    (int) dpToPx(context, 1.0f),
                    (int) dpToPx(context, 3.0f),
                    (int) dpToPx(context, 1.0f));
            // The 3 dp side margins set the gap between chips: 6 dp between neighbours, plus 3 dp
            // at each end.
            layoutParams.setMargins(
                    (int) dpToPx(context, 3.0f),
                    0,
                    (int) dpToPx(context, 3.0f),
                    0);
            tagView.setLayoutParams(layoutParams);

            Drawable background = ContextCompat.getDrawable(context, R.drawable.home_video_mark_background);
            tagView.setBackground(background);

            tagView.setMaxLines(1);

            // 添加标签
            ViewGroup tagContainer = holder.tagContainer;

            tagContainer.addView(tagView);

            // 只添加3个标签
            counter = counter + 1;
            if (counter >= 4) {
                break;
            }
        }
    }

    @Override
    public final VideoCollectionViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        return new VideoCollectionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.fragment_video_collection_item, parent, false));
    }
}
