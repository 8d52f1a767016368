/*
 * Covers the 我的 tab and the screens reached from its cards, running the app as the stored demo
 * user against the StandIn server. openMain saves that account and follows the splash to
 * MainActivity. open() starts the server, then enter() opens the user tab, waits for the account
 * name and for loading popups to go, and taps a card. Helpers read text, type into fields, confirm
 * dialogs with their 确定 button, find views by text, and read toasts, clipboard and balance. Tests
 * check login switching, account info, VIP exchange, recharge and CDK, paged records with retry,
 * feedback, and that late answers to a screen already left are skipped.
 */
package com.star.rstar.ui.mainnavigation.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.star.rstar.R;
import com.star.rstar.base.BindingFragment;
import com.star.rstar.ext.LoadingPopup;
import com.star.rstar.ui.app.MainActivity;
import com.star.rstar.ui.app.SplashActivity;
import com.star.rstar.ui.login.LoginPopup;
import com.star.rstar.ui.mainnavigation.MainNavigationFragment;
import com.star.rstar.ui.mainnavigation.home.HomeFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.ImageLoadCallback;
import app.ui.base.BaseActivityTest;
import app.binding.home.FragmentLifecycleCallback;
import app.config.ConfigRepository;
import loadmore.LoadMoreAdapter;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * The main screen of the current test. enter() sets it and every helper reads it, so it is
     * null until a test has opened the app.
     */
    Activity main;

    /** Starts the app as a returning user (the demo account stored) and returns its main screen. */
    public static Activity openMain() throws InterruptedException {
        // The demo name, password and token are stored before the splash reads them.
        ConfigRepository.saveConfig("ACCOUNT", "{\"userName\":\"demo\",\"password\":\"demo123\",\"token\":\"token-demo\"}");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The first started intent is taken as the main screen, with no check of its class.
        assertTrue(StandIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 20000));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** The main screen's user tab, then the card with the given id (0 for none). */
    void open(int card) throws InterruptedException {
        // The server is started before the app opens, because enter() alone does not start one;
        // the records test calls enter() after starting the server itself.
        StandIn.start();
        enter(card);
    }

    void enter(int card) throws InterruptedException {
        main = openMain();
        main.findViewById(R.id.main_nav_my).performClick();
        // The tab is ready when its version view exists and the account name reads demo. Loading
        // popups must then be gone, both before and after a card is tapped.
        assertTrue(StandIn.await(() -> main.findViewById(R.id.version) != null
                && "demo".equals(text(R.id.account_name)), 10000));
        loadingGone();
        if (card != 0) {
            main.findViewById(card).performClick();
            loadingGone();
        }
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Whether a toast of this test (the app's own toast view) showed the text. */
    public static boolean toast(String text) {
        // Every toast shown counts, not only the latest, since one test can show several. Each
        // text is read from the message view of the toast's own view.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, so a clipboard that was never written
        // fails here.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The view (a popup's button, a radio) showing the text, searched under the view given. */
    static View find(View view, String text) {
        // The search is depth-first, and the first view whose text equals the given text exactly
        // wins. Buttons and radios match too, because they are TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void confirm(String message) throws InterruptedException {
        // The dialog is found by its message anywhere in the window, then the first view showing
        // 确定 is clicked. If several views show 确定, that first one is the one clicked.
        assertTrue(StandIn.await(() -> find(main.getWindow().getDecorView(), message) != null, 3000));
        find(main.getWindow().getDecorView(), "确定").performClick();
    }

    /** Waits until no loading popup covers the screen. */
    void loadingGone() throws InterruptedException {
        // Only the direct children of the content view are scanned for a LoadingPopup. The check
        // is repeated until none is left, for up to 3 s.
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(StandIn.await(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof LoadingPopup) {
                    return false;
                }
            }
            return true;
        }, 3000));
    }

    double balance() {
        return ConfigRepository.getAccount().getBalance();
    }

    @Test
    public void userScreenShowsServerAccountAndLoginPopupSwitchesIt() throws InterruptedException {
        open(0);
        // The demo account has 100 R币 and no VIP, so the expiry view is hidden.
        assertEquals("R币:100", text(R.id.account_coin));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.account_exp).getVisibility());

        main.findViewById(R.id.account_login_out).performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The login popup is the last child added to the content view.
        LoginPopup popup = (LoginPopup) content.getChildAt(content.getChildCount() - 1);
        popup.accountName.setText("vip");
        popup.accountPass.setText("wrong");
        popup.loginButton.performClick();
        // A wrong password only shows a toast: the popup stays attached and the stored account is
        // still demo.
        assertTrue(StandIn.await(() -> toast("用户名或密码错误"), 5000));
        assertNotNull(popup.getParent());
        assertEquals("demo", ConfigRepository.getAccount().getUserName());

        popup.accountPass.setText("vip123");
        popup.loginButton.performClick();
        assertTrue(StandIn.await(() -> popup.getParent() == null, 5000));
        assertEquals("vip", text(R.id.account_name));
        // Logging in as vip replaces the shown account: 20 R币 and a visible expiry date.
        assertEquals("R币:20", text(R.id.account_coin));
        assertTrue(text(R.id.account_exp).startsWith("2035-"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_exp).getVisibility());
        loadingGone();
    }

    @Test
    public void accountInfoShowsNoticeAndCopiesAccount() throws InterruptedException {
        open(R.id.account_card);
        assertTrue(StandIn.await(() -> main.findViewById(R.id.account_notice) != null
                && text(R.id.account_notice).startsWith("请牢记账号和密码"), 5000));
        assertEquals("demo123", text(R.id.account_password));
        main.findViewById(R.id.btnCopyAccount).performClick();
        StandIn.await(() -> false, 100);
        assertTrue(clipboard().contains("demo") && clipboard().contains("demo123"));
        assertTrue(toast("账号信息已复制"));
    }

    @Test
    public void vipExchangeTakesCoinsAndExtendsVipOrIsRefused() throws InterruptedException {
        open(R.id.account_vip_card);
        assertTrue(StandIn.await(() -> "280".equals(text(R.id.vip_360)), 5000));
        main.findViewById(R.id.day360).performClick();
        // 280 R币 for 360 days exceeds the balance of 100, so the exchange is refused and the VIP
        // end time stays 0.
        confirm("是否花费280个R币兑换360天VIP?");
        assertTrue(StandIn.await(() -> toast("R币不足,请先充值"), 5000));
        assertEquals(0L, ConfigRepository.getAccount().getVipEndTime());

        // now is taken before the exchange, so the new end time must lie at least 30 × 86400000 ms
        // after it. The balance becomes 100 − 30 = 70.
        long now = System.currentTimeMillis();
        main.findViewById(R.id.day30).performClick();
        confirm("是否花费30个R币兑换30天VIP?");
        assertTrue(StandIn.await(() -> toast("您已成功兑换30天VIP") && "R币:70".equals(text(R.id.account_coin)), 5000));
        assertEquals(70.0, balance(), 0);
        assertTrue(ConfigRepository.getAccount().getVipEndTime() >= now + 30 * 86400000L);
        loadingGone();
    }

    @Test
    public void rechargeOpensPaymentPageAndCdkBuyLink() throws InterruptedException {
        open(R.id.account_recharge_card);
        Application app = RuntimeEnvironment.getApplication();
        // Recharge options come from the server, so the ￥30 one is found by its text once it
        // appears.
        assertTrue(StandIn.await(() -> find(main.findViewById(R.id.rechargeGroup), "￥30") != null, 5000));
        find(main.findViewById(R.id.rechargeGroup), "￥30").performClick();
        confirm("确认充值￥30?");
        Intent[] pay = new Intent[1];
        assertTrue(StandIn.await(() -> (pay[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
        assertEquals(Intent.ACTION_VIEW, pay[0].getAction());
        String port = String.valueOf(StandIn.server.port());
        // Confirming opens the server's payment page as an ACTION_VIEW link with an order id. The
        // balance stays 100, since nothing has been paid.
        assertTrue(pay[0].getDataString().startsWith("https://localhost:" + port + "/pay/order?id="));
        assertEquals(100.0, balance(), 0);
        loadingGone();

        main.findViewById(R.id.cdkBuy).performClick();
        // The CDK buy link opens straight from the click, so the next started activity is read
        // without waiting.
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://localhost:" + port + "/pay/cdk", buy.getDataString());
    }

    @Test
    public void cdkRaisesBalanceOnceAndUsedOneIsRefused() throws InterruptedException {
        open(R.id.account_recharge_card);
        type(R.id.cdk_input, "RSTAR-CDK-0050");
        main.findViewById(R.id.btnCdkConfirm).performClick();
        // The code adds 50, so the balance goes from 100 to 150.
        assertTrue(StandIn.await(() -> toast("您已成功兑换CDK RSTAR-CDK-0050") && balance() == 150, 5000));
        loadingGone();
        main.findViewById(R.id.btnCdkConfirm).performClick();
        assertTrue(StandIn.await(() -> toast("CDK已被使用"), 5000));
        // The test waits 300 ms after the refusal so that a late balance change would show; the
        // balance must still be 150.
        StandIn.await(() -> false, 300);
        assertEquals(150.0, balance(), 0);
        loadingGone();
    }

    @Test
    public void recordListsPageOnScrollAndRetryAFailedPage() throws Exception {
        // 35 more of each record for the demo account on the server: two pages of 30.
        StandIn.start();
        // Reflection reads the server's api field and appends 35 records to each of its
        // balanceRecords and videoRecords arrays, before the app first asks for them.
        Field apiField = StandIn.server.getClass().getDeclaredField("api");
        apiField.setAccessible(true);
        Object api = apiField.get(StandIn.server);
        for (String list : new String[]{"balanceRecords", "videoRecords"}) {
            Field field = api.getClass().getDeclaredField(list);
            field.setAccessible(true);
            for (int i = 0; i < 35; i++) {
                JSONObject record = new JSONObject();
                record.put("id", list + i);
                record.put("account", "a1");
                record.put("type", 1);
                record.put("amount", 1);
                record.put("title", "record " + i);
                record.put("time", "2025-02-01 10:00:00");
                ((JSONArray) field.get(api)).add(record);
            }
        }
        enter(R.id.account_record);
        RecyclerView balance = main.findViewById(R.id.balanceView);
        RecyclerView video = main.findViewById(R.id.videoView);
        // 30 rows and the footer each.
        assertTrue(StandIn.await(() -> balance.getAdapter().getItemCount() == 31 && video.getAdapter().getItemCount() == 31, 5000));
        // A user's scroll to the footer (it settles as time passes); the balance page fails first
        // (server in maintenance), then the failed footer's retry loads it.
        StandIn.server.setMaintenance(true);
        // A smooth scroll only moves as time passes, so 2 s are idled for it to reach the footer
        // and ask for the next page, which fails under maintenance.
        balance.smoothScrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoadMoreAdapter balanceAdapter = (LoadMoreAdapter) balance.getAdapter();
        assertTrue(StandIn.await(() -> balanceAdapter.isFailed, 30000));
        StandIn.server.setMaintenance(false);
        // The retry is tapped on the adapter's failedView directly.
        balanceAdapter.failedView.performClick();
        video.smoothScrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Going from 31 to 38 means 37 balance rows and 36 video rows after page 2, footers aside.
        // So the lists already held 2 and 1 records of their own besides the 35 added.
        assertTrue(StandIn.await(() -> balance.getAdapter().getItemCount() == 38 && video.getAdapter().getItemCount() == 37, 5000));
    }

    @Test
    public void feedbackNeedsTypeAndTextThenShowsInReplies() throws InterruptedException {
        open(R.id.account_submit_card);
        assertTrue(StandIn.await(() -> find(main.findViewById(R.id.advice_group), "充值问题") != null, 5000));
        // Validation checks the type before the content: first nothing is chosen, then a type with
        // no text.
        main.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandIn.await(() -> toast("请选择反馈类型"), 2000));

        ((RadioButton) find(main.findViewById(R.id.advice_group), "充值问题")).setChecked(true);
        main.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandIn.await(() -> toast("请输入反馈内容"), 2000));

        type(R.id.advice_content, "充值后未到账");
        main.findViewById(R.id.btnSubmit).performClick();
        assertTrue(StandIn.await(() -> toast("已提交反馈"), 5000));
        // A successful submit clears the content field.
        assertEquals("", text(R.id.advice_content));

        main.findViewById(R.id.goto_reply_text).performClick();
        assertTrue(StandIn.await(() -> main.findViewById(R.id.replay_list) != null
                && find(main.findViewById(R.id.replay_list), "充值后未到账") != null, 5000));
        // Besides the submitted text, the replies list shows a reply.
        assertNotNull(find(main.findViewById(R.id.replay_list), "已修复,请重试。"));
        loadingGone();
    }

    /** The main screen's current tab or sub-screen. */
    Fragment inner() {
        return BaseActivityTest.inner((MainNavigationFragment) BaseActivityTest.current((MainActivity) main));
    }

    /** Presses back on the current screen, then hands it a late answer; the screen below stays up. */
    Fragment leaveThenAnswer(Consumer<Fragment> answer) {
        // The screen is captured before back is pressed, so the answer goes to the fragment just
        // left. The looper is idled after the pop and after the answer, so both have run before
        // the screen below is read.
        Fragment left = inner();
        ((MainActivity) main).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        answer.accept(left);
        shadowOf(Looper.getMainLooper()).idle();
        return inner();
    }

    /** 账号信息, 反馈, VIP and then 我的 itself, each left before its answer: the answer is skipped. */
    @Test
    public void lateAnswerToALeftScreenIsSkipped() throws InterruptedException {
        open(0);
        // Each pair is a card id and the number passed with the left fragment to
        // FragmentLifecycleCallback.
        int[][] screens = {{R.id.account_card, 1}, {R.id.account_submit_card, 2}, {R.id.account_vip_card, 3}};
        for (int[] screen : screens) {
            main.findViewById(screen[0]).performClick();
            loadingGone();
            // The left fragment is cast to BindingFragment for its late complete(), and afterwards
            // the user tab must still be the one shown.
            Fragment below = leaveThenAnswer(left -> new FragmentLifecycleCallback((BindingFragment) left, screen[1]).complete());
            assertTrue(below instanceof UserFragment);
        }
        // Last, the user tab itself is left for home, then ImageLoadCallback hands it an account
        // answer; home must stay current.
        Fragment below = leaveThenAnswer(left -> new ImageLoadCallback(left, 6)
                .onSuccess(null, "{\"userName\":\"demo\",\"password\":\"demo123\",\"token\":\"token-demo\"}"));
        assertTrue(below instanceof HomeFragment);
    }
}
