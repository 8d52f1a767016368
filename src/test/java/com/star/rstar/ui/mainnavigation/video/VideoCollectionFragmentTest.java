/*
 * Drives the collection tab of the main screen through its first page, a scroll that fetches the
 * next page, a tag filter and a category filter, then checks what the fragment holds and shows.
 * The checks read the fragment's `items`, `loading`, `remark` and its binding's chip groups and
 * `videoList`. Each step waits on `settle` from `HomeFragmentTest` before asserting. The steps
 * depend on each other, because every filter acts on the state the step before it left.
 */
package com.star.rstar.ui.mainnavigation.video;

import static com.star.rstar.ui.mainnavigation.home.HomeFragmentTest.find;
import static com.star.rstar.ui.mainnavigation.home.HomeFragmentTest.footer;
import static com.star.rstar.ui.mainnavigation.home.HomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.star.rstar.R;
import com.star.rstar.databinding.FragmentVideoCollectionBinding;
import com.star.rstar.models.VideoInfo;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.mainnavigation.home.HomeFragmentTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoCollectionFragmentTest {

    /**
     * Collects the label of every child in order. It assumes each child is a `TextView` and throws
     * `ClassCastException` on any other view.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Passes on an empty `items`, so callers first settle on an exact size to make the check mean
     * something.
     */
    private static void assertAllTitlesStartWith(VideoCollectionFragment fragment, String prefix) {
        for (Object video : fragment.items) {
            assertTrue(((VideoInfo) video).title.startsWith(prefix));
        }
    }

    @Test
    public void collectionTabPagesItsGridAndFiltersByTagAndCategory() throws Exception {
        MainActivity main = HomeFragmentTest.openMain();
        main.findViewById(R.id.main_nav_hj).performClick();
        // A one-element array lets the lambda below hand out the fragment it finds, because a
        // lambda cannot assign a local variable.
        VideoCollectionFragment[] found = new VideoCollectionFragment[1];
        // Waits until the fragment is attached, its first page of 30 has arrived and no load is
        // running.
        settle(() -> (found[0] = find(main.getSupportFragmentManager(), VideoCollectionFragment.class)) != null
                && found[0].items.size() == 30 && !found[0].loading);
        VideoCollectionFragment collection = found[0];
        FragmentVideoCollectionBinding binding = (FragmentVideoCollectionBinding) collection.binding;
        assertEquals(List.of("全部分类", "动作", "喜剧", "纪录"), texts(binding.categoryGroup));
        assertEquals(List.of("全部标签", "枪战", "武侠", "冒险", "搞笑", "爱情", "家庭", "自然", "历史", "科技"),
                texts(binding.remarkGroup));

        // Scrolling by the full height of the scroll view's content reaches its bottom, and that
        // asks for the next page.
        binding.scrollView.scrollTo(0, binding.scrollView.getChildAt(0).getHeight());
        // The second page adds 5 items, giving 35 in all. The grid then holds 35 rows plus the
        // footer row, which makes 36 children.
        settle(() -> collection.items.size() == 35 && !collection.loading && binding.videoList.getChildCount() == 36);
        assertEquals("没有更多了", footer(binding.videoList));

        // The "全部标签" chip sits at index 0, so index 4 is "搞笑".
        binding.remarkGroup.getChildAt(4).performClick();
        settle(() -> collection.items.size() == 12 && !collection.loading);
        assertAllTitlesStartWith(collection, "喜剧片");
        assertEquals("搞笑", collection.remark);

        // Index 3 is "纪录" because index 0 is the all-categories chip. Choosing a category resets
        // the tag to the all-tags chip and keeps only that category's tags.
        binding.categoryGroup.getChildAt(3).performClick();
        settle(() -> collection.items.size() == 11 && !collection.loading);
        assertAllTitlesStartWith(collection, "纪录片");
        assertEquals("全部标签", collection.remark);
        assertEquals(List.of("全部标签", "自然", "历史", "科技"), texts(binding.remarkGroup));
        // The grid shows 11 rows plus the footer, which makes 12 children. The title check waits
        // until the first row has been rebound with the new category's video.
        settle(() -> binding.videoList.getChildCount() == 12
                && ((TextView) binding.videoList.getChildAt(0).findViewById(R.id.list_video_collection_picture_title)).getText().toString().startsWith("纪录片"));
        assertEquals(2, ((ViewGroup) binding.videoList.getChildAt(0).findViewById(R.id.item_mark_panel)).getChildCount());

        // A category tapped while another one's page is still loading gets its own grid.
        binding.categoryGroup.getChildAt(0).performClick();
        // The second click comes before the first page settles. The grid must end up with exactly
        // index 1's 12 action videos and no rows left over from the all-categories load.
        binding.categoryGroup.getChildAt(1).performClick();
        settle(() -> !collection.loading);
        assertEquals(12, collection.items.size());
        assertAllTitlesStartWith(collection, "动作片");
    }
}
