/*
 * Exercises the home tab against the StandIn server. openMain runs the splash for a fresh install
 * and builds MainActivity from the intent it started. home() then waits until HomeFragment holds
 * its first page of 30 and is not loading. The tests check the banner, category radios, rows and
 * covers, and paging to the end. They also cover search, category and reset reloads, the retry
 * footer after a failed page, opening a row's detail screen, and a notice shown once. The static
 * helpers settle, find, findView and footer are public, for other tests to wait on the looper and
 * walk fragment and view trees.
 */
package com.star.rstar.ui.mainnavigation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.star.rstar.R;
import com.star.rstar.adp.VideoPictureViewAdapter;
import com.star.rstar.models.VideoInfo;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.app.SplashActivity;
import com.star.rstar.ui.mainnavigation.notice.NoticePopup;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config.ConfigCache;
import app.config.ConfigRepository;
import testsupport.StandIn;

/**
 * Fixed size and density qualifiers give every run the same screen for layout and scroll heights.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    /** Splash signs a fresh install in against a fresh stand-in server; the main screen it starts. */
    public static MainActivity openMain() throws InterruptedException {
        StandIn.start();
        ConfigRepository.saveConfig("ACCOUNT", "{}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash's intents are drained until the one naming MainActivity appears.
        // getNextStartedActivity removes each intent it returns, so any other intent is skipped.
        assertTrue(StandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()), 30000));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Idles the main looper (frames included) until the condition holds. */
    public static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances the main looper's clock by 16 ms, so posted work and frame callbacks
        // run between checks. The condition is then read on the same thread, and the assert fails
        // if it never holds within 30 s.
        assertTrue(StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.getAsBoolean();
        }, 30000));
    }

    @SuppressWarnings("unchecked")
    public static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth-first. A fragment of another type is searched through its child
            // manager, so fragments nested in nav hosts are found. It returns the first match, or
            // null if nothing matches.
            T found = type.isInstance(f) ? (T) f : find(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        // The condition ends the loop at once for a view that is not a group. Otherwise children
        // are searched in order, depth-first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text the list's footer row shows. */
    public static String footer(RecyclerView list) {
        // This takes the last attached child. It is the footer only when every row is laid out,
        // which is why the tests first wait for 31 or 36 children.
        return findView(list.getChildAt(list.getChildCount() - 1), TextView.class).getText().toString();
    }

    private static HomeFragment home(MainActivity main) throws InterruptedException {
        HomeFragment[] home = new HomeFragment[1];
        // Ready means the fragment exists, holds exactly 30 items and its loading flag is false.
        // home[0] is assigned inside the condition so the fragment found can be returned.
        settle(() -> (home[0] = find(main.getSupportFragmentManager(), HomeFragment.class)) != null
                && home[0].items.size() == 30 && !home[0].loading);
        return home[0];
    }

    private static String title(HomeFragment home, int index) {
        return ((VideoInfo) home.items.get(index)).title;
    }

    @Test
    public void homeShowsBannerCategoriesAndFirstPageThenScrollsToTheEndAndTheNoticeOnce() throws Exception {
        // Clearing n1 from the shared preferences comes first; this launch is then expected to
        // show the notice and the next one not.
        ConfigCache.sharedStore.preferences.edit().remove("n1").commit();
        MainActivity main = openMain();
        HomeFragment home = home(main);

        Banner<?, ?> banner = home.binding.banner;
        VideoPictureViewAdapter pages = (VideoPictureViewAdapter) banner.getAdapter();
        // The banner's real count of 3 pages is compared, not the adapter's item count.
        assertEquals(3, pages.getRealCount());
        assertEquals("动作片01", pages.getData(0).title);
        assertEquals("v5", pages.getData(2).id);
        ViewGroup radios = home.binding.categoryGroup;
        // The first radio is 全部 and the fourth 纪录, four in all.
        assertEquals(4, radios.getChildCount());
        assertEquals("全部", ((TextView) radios.getChildAt(0)).getText().toString());
        assertEquals("纪录", ((TextView) radios.getChildAt(3)).getText().toString());

        RecyclerView list = home.binding.recyclerView;
        // Items are newest first, so the first page starts at 喜剧片35.
        assertEquals("喜剧片35", title(home, 0));
        // 31 children are 30 rows and the footer. Images load separately, so the wait also covers
        // the banner's and the first row's drawables.
        settle(() -> list.getChildCount() == 31 && ((ImageView) banner.findViewById(R.id.video_picture_instance)).getDrawable() != null
                && ((ImageView) list.getChildAt(0).findViewById(R.id.list_video_picture_instance)).getDrawable() != null);
        assertEquals("喜剧片35", ((TextView) list.getChildAt(0).findViewById(R.id.list_video_picture_title)).getText().toString());
        // v31 (the 5th newest) is VIP-only: its row shows the vip mark only.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.list_video_picture_vip).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(4).findViewById(R.id.list_video_picture_ff).getVisibility());

        // Scrolling to the bottom of the scroll view's child loads page 2: 5 more items, 35 in
        // all, with the oldest, 动作片01, last.
        home.binding.scrollView.scrollTo(0, home.binding.scrollView.getChildAt(0).getHeight());
        settle(() -> home.items.size() == 35 && !home.loading && list.getChildCount() == 36);
        assertEquals("动作片01", title(home, 34));
        assertEquals("没有更多了", footer(list));
        // Scrolling up and down again once the total is reached must load nothing more, so the
        // size stays 35.
        home.binding.scrollView.scrollTo(0, 0);
        home.binding.scrollView.scrollTo(0, home.binding.scrollView.getChildAt(0).getHeight());
        // A condition that is always true idles a single 16 ms slice, enough for any load the
        // scroll would start to begin.
        settle(() -> true);
        assertEquals(35, home.items.size());

        // The notice is searched for from the window's decor view, not from the fragment's own
        // views.
        NoticePopup notice = findView(main.getWindow().getDecorView(), NoticePopup.class);
        assertEquals("欢迎", ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
        // A second MainActivity, built with no splash intent, loads its first page but shows no
        // notice, so the notice shows only once.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(again);
        assertNull(findView(again.getWindow().getDecorView(), NoticePopup.class));
    }

    /** Under native graphics, as the start command runs the app: a row shows its cover file's colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowsShowTheCoversThePictureHostServes() throws Exception {
        HomeFragment home = home(openMain());
        // Under native graphics the decoded bitmap holds real pixels, so pixel (0,0) can be
        // compared with the cover's colour once the drawable is a BitmapDrawable.
        settle(() -> home.binding.recyclerView.getChildCount() == 31);
        // The newest video, v35, has the orange cover.
        ImageView cover = home.binding.recyclerView.getChildAt(0).findViewById(R.id.list_video_picture_instance);
        settle(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFFEA400);
    }

    @Test
    public void searchCategoryAndResetReloadTheListWithTheServersResult() throws Exception {
        HomeFragment home = home(openMain());
        RecyclerView list = home.binding.recyclerView;

        // Enter released in the search box runs the search: 12 results, all 喜剧片 titles.
        home.binding.searchEdit.setText("搞笑");
        home.binding.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle(() -> home.items.size() == 12 && !home.loading);
        for (int i = 0; i < 12; i++) {
            assertTrue(title(home, i).startsWith("喜剧片"));
        }
        // All 12 results fit one page, so the footer says there are no more.
        settle(() -> "没有更多了".equals(footer(list)));

        // The keywords stay, so 纪录 with 搞笑 finds nothing.
        home.binding.categoryGroup.getChildAt(3).performClick();
        // An empty list with totalCount 0 gives the 暂无数据 footer rather than the no-more one.
        settle(() -> home.items.isEmpty() && !home.loading && home.paging.totalCount == 0);
        settle(() -> "暂无数据".equals(footer(list)));

        // Reset clears the keywords and reloads the unfiltered list: 30 items shown of 35.
        home.binding.resetButton.performClick();
        settle(() -> home.items.size() == 30 && !home.loading);
        assertEquals(35, home.paging.totalCount);
        assertEquals("", home.keywords);

        // A category tapped while another one's page is still loading gets its own list.
        home.binding.categoryGroup.getChildAt(3).performClick();
        // The second tap comes before the first category's page returns, and only 动作片 results, 12
        // of them, may end up in the list.
        home.binding.categoryGroup.getChildAt(1).performClick();
        settle(() -> !home.loading);
        assertEquals(12, home.items.size());
        for (int i = 0; i < 12; i++) {
            assertTrue(title(home, i).startsWith("动作片"));
        }
        assertEquals(2, home.paging.currentPage);
    }

    @Test
    public void aFailedPageShowsTheRetryFooterAndATapLoadsIt() throws Exception {
        HomeFragment home = home(openMain());
        RecyclerView list = home.binding.recyclerView;
        // Maintenance makes the next page request fail. The 30 items stay, and the adapter's
        // isFailed flag brings up the retry footer.
        StandIn.server.setMaintenance(true);
        home.binding.scrollView.scrollTo(0, home.binding.scrollView.getChildAt(0).getHeight());
        settle(() -> home.adapter.isFailed && !home.loading);
        settle(() -> "加载失败，点击重试".equals(footer(list)));
        assertEquals(30, home.items.size());

        StandIn.server.setMaintenance(false);
        // Tapping the footer row, the last child, loads the failed page again. Maintenance is
        // already off, so it reaches 35 items.
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle(() -> home.items.size() == 35 && !home.loading);
        settle(() -> "没有更多了".equals(footer(list)));
    }

    @Test
    public void tappingARowOpensItsDetailScreen() throws Exception {
        MainActivity main = openMain();
        HomeFragment home = home(main);
        settle(() -> home.binding.recyclerView.getChildCount() == 31);
        // Child 1 is the second newest video, v34.
        home.binding.recyclerView.getChildAt(1).performClick();
        NavController nav = ActivityKt.findNavController(main, R.id.app_nav);
        settle(() -> nav.getCurrentDestination().getId() == R.id.videoDetailFragment);
        // The detail destination gets the video as a JSON string argument named video. Parsing it
        // back checks that the row's data, tags included, was passed on.
        VideoInfo shown = VideoInfo.Companion.parse(JSON.parseObject(nav.getCurrentBackStackEntry().getArguments().getString("video")));
        assertEquals("v34", shown.id);
        assertEquals("动作片34", shown.title);
        assertFalse(shown.tags.isEmpty());
        assertNotNull(find(main.getSupportFragmentManager(), com.star.rstar.ui.mainnavigation.video.VideoDetailFragment.class));
    }
}
