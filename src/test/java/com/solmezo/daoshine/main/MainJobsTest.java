/*
 * Runs the main screens under Robolectric the way a user would. Each test starts AppRunner's
 * server, logs an account in through the form or AppRunner.login, opens activities through open()
 * so tearDown can destroy them, then clicks views and waits for toasts, dialogs, badge counts and
 * started intents. Expected figures such as the unconfirmed count and the month revenue are asked
 * of the server directly through post, with the token stored at log-in, so the assertions follow
 * its data. Helpers find the visible tab fragment, Home's child fragments, gate dialogs by heading
 * and grid entries by their text.
 */
package com.solmezo.daoshine.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solmezo.daoshine.AppRunner;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.bean.EventBusCountMessage;
import com.solmezo.daoshine.ui.activity.AboutActivity;
import com.solmezo.daoshine.ui.activity.AgreementActivity;
import com.solmezo.daoshine.ui.activity.LoginV2Activity;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.MerchantInfoActivity;
import com.solmezo.daoshine.ui.activity.PolicyActivity;
import com.solmezo.daoshine.ui.activity.QuaActivity;
import com.solmezo.daoshine.ui.activity.ServiceActivity;
import com.solmezo.daoshine.ui.activity.ServiceAlertActivity;
import com.solmezo.daoshine.ui.activity.SettingActivity;
import com.solmezo.daoshine.ui.activity.ShopEditActivityV2;
import com.solmezo.daoshine.ui.activity.UpdateProjectActivity;
import com.solmezo.daoshine.ui.activity.VerificationActivity;
import com.solmezo.daoshine.ui.fragment.home.HomeFragmentV2;
import com.solmezo.daoshine.ui.fragment.home.HomeSecondFragment;
import com.solmezo.daoshine.ui.fragment.home.HomeTopFragment;
import com.solmezo.daoshine.ui.fragment.mine.MineFragment;
import com.solmezo.daoshine.ui.fragment.order.OrderFragmentV2;
import com.solmezo.daoshine.ui.fragment.project.ProFragmentV2;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.web.MyAgentWebActivity;
import com.solmezo.daoshine.widget.ItemView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * H1 main tabs, H2 Home dashboard, H3 Mine tab, A9 settings and pages, A10 customer service and
 * A11 web pages, run as a user runs them against the merchant server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Controllers of every activity built through open(), in the order they were opened; the login
     * screen built directly in the first test is not listed, so tearDown does not destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    /** MainActivity and its tabs register with the process-wide EventBus: let them go again. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Each is taken through pause, stop and destroy in turn, the same way a resumed screen
            // closes.
            controller.pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- H1 main tabs

    @Test
    public void loginOpensMainOnHomeAndEachTabKeepsItsFragment() {
        // Logs in through the form itself rather than AppRunner.login, so this test covers the
        // screen's own submit path.
        LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the intent out; getNextStartedActivity also
        // removes it from the shadow's queue, so it is read once and kept.
        AppRunner.waitFor("the main screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        MainActivity main = open(MainActivity.class, next[0]);
        assertFalse(main.isFinishing());
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragmentV2);

        // Parallel arrays: clicking tabs[i] must show a fragment whose class is exactly
        // fragments[i], since getClass is compared and a subclass would fail.
        int[] tabs = {R.id.rb_pro, R.id.rb_order, R.id.rb_money};
        Class<?>[] fragments = {ProFragmentV2.class, OrderFragmentV2.class, MineFragment.class};
        List<Fragment> seen = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle();
            Fragment f = shown(main);
            assertEquals(fragments[i], f.getClass());
            seen.add(f);
        }
        assertEquals("未入驻", text(seen.get(2).getView(), R.id.tv_name)); // 13800000002 has no shop yet
        main.findViewById(R.id.rb_home).performClick();
        settle();
        // assertSame rather than a class check: returning to a tab must show the same fragment
        // instance, not a rebuilt one.
        assertSame(home, shown(main));
        main.findViewById(R.id.rb_order).performClick();
        settle();
        assertSame(seen.get(1), shown(main));
    }

    @Test
    public void orderBadgeShowsTheUnconfirmedCountAndFallsPerConfirmedOrder() {
        MainActivity main = main("13800000001");
        AppRunner.waitFor("the badge", () -> badge(main) == 2); // seed: two orders to confirm
        main.findViewById(R.id.rb_order).performClick();
        settle();
        OrderFragmentV2 orders = (OrderFragmentV2) shown(main);
        RecyclerView list = orders.getView().findViewById(R.id.recyclerView);
        View[] confirm = new View[1];
        // Rows exist only after a layout pass, so each poll measures and lays the list out at 480
        // by 8000 pixels, tall enough for a page of rows, then takes the first row whose confirm
        // button is visible.
        AppRunner.waitFor("an order to confirm", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View button = list.getChildAt(i).findViewById(R.id.tv_submit);
                if (button.getVisibility() == View.VISIBLE) {
                    confirm[0] = button;
                    return true;
                }
            }
            return false;
        });
        // Confirming opens a dialog first; only its positive button sends the confirmation.
        confirm[0].performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor("the badge to fall", () -> badge(main) == 1);
        // Cross-checks the badge against the server's own count: two seeded orders minus one
        // confirmed gives one.
        assertEquals(1, unconfirmedOnServer());
    }

    /** A count message at zero leaves the badge at zero; a new count replaces the old one. */
    @Test
    public void badgeNeverFallsBelowZero() {
        MainActivity main = main("13800000002");
        // The badge is read only once the loading dialog has gone, so zero here is the answered
        // count and not the starting value.
        AppRunner.waitFor("the count", () -> !isLoading());
        assertEquals(0, badge(main));
        EventBus.getDefault().post(new EventBusCountMessage());
        assertEquals(0, badge(main));
        main.showGetNotConfirmNumResult(3);
        EventBus.getDefault().post(new EventBusCountMessage());
        EventBus.getDefault().post(new EventBusCountMessage());
        // Worked case: after the count is set to 3, two messages take it to 2 and then 1.
        assertEquals(1, badge(main));
    }

    /** The server refusing the count (a stale log-in) shows its message and no badge. */
    @Test
    public void aRefusedCountShowsTheServerMessageAndNoBadge() {
        // A proper log-in first, then the stored token is overwritten, so the count request goes
        // out with a token the server does not accept.
        AppRunner.login("13800000001", "123456");
        DataUtil.setToken("stale");
        MainActivity main = open(MainActivity.class, new Intent());
        AppRunner.waitFor("the refusal", () -> ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals(0, badge(main));
    }

    @Test
    public void backOnceShowsTheToastTwiceWithinTwoSecondsExits() {
        MainActivity main = main("13800000002");
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Saved so the finally block can restore it whatever the outcome.
        SecurityManager before = System.getSecurityManager();
        // A manager that allows every permission check, including the one setSecurityManager makes
        // in the finally block, and turns System.exit into an ExitCalled thrown back into the test
        // instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new ExitCalled(status); }
        });
        try {
            main.onBackPressed();
            // Reached only if the second Back, taken straight after the first and so inside the
            // two-second window, did not call System.exit.
            fail("the second Back did not exit");
        } catch (ExitCalled e) {
            assertEquals(0, e.status);
            // isFinishing is already true when exit is reached, so finish runs before
            // System.exit(0).
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }

    // ---------------------------------------------------------------- H2 Home dashboard

    @Test
    public void homeShowsShopNameMonthAndTheMonthRevenue() {
        // Two accounts: the one ending in 1 expects the signed shop's name and the one ending in 4
        // the unsigned shop's, as the name check below shows.
        for (String phone : new String[]{"13800000001", "13800000004"}) {
            MainActivity main = main(phone);
            View home = homeSecond(main).getView();
            // The expected text is the server's own figure for the month formatted with two
            // decimals in the default locale, e.g. 1234.5 becomes 1234.50.
            String revenue = String.format("%.2f", monthRevenueOnServer());
            AppRunner.waitFor("the revenue " + revenue, () -> text(home, R.id.tv_text).equals(revenue));
            // Forgets the dialogs recorded so far, so the next account's isLoading waits see only
            // its own dialogs.
            ShadowDialog.reset();
            assertEquals("你好，" + (phone.endsWith("1") ? "道善养生馆" : "未签约的店"), text(home, R.id.tv_name));
            // Today's year and month in the format the screen is expected to use, with a
            // zero-padded month.
            assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date()), text(home, R.id.tv_date));
            android.widget.ImageView avatar = home.findViewById(R.id.iv_icon);
            AppRunner.waitFor("the avatar", () -> avatar.getDrawable() != null);
        }
    }

    @Test
    public void shortcutsAreGatedByTheShopState() {
        // no shop: the become-merchant dialog, whose button opens the shop editor
        MainActivity main = main("13800000002");
        View home = homeSecond(main).getView();
        home.findViewById(R.id.sv_qua).performClick();
        Dialog dialog = gateDialog("还不是入驻商家");
        dialog.findViewById(R.id.btn_success).performClick();
        // The gate button both closes the dialog and starts the shop editor, checked next.
        assertFalse(dialog.isShowing());
        assertStarted(main, ShopEditActivityV2.class);

        // under review: the waiting dialog, whose button asks the server again
        main = main("13800000003");
        home = homeSecond(main).getView();
        // All three shortcuts give the same under-review dialog for this account; its button sends
        // a fresh shop-state request, so the loading dialog must be gone before checking that
        // nothing started.
        for (int id : new int[]{R.id.sv_verification, R.id.fb_service, R.id.ll_top}) {
            home.findViewById(id).performClick();
            gateDialog("认证审核中").findViewById(R.id.btn_success).performClick();
            AppRunner.waitFor("the shop state", () -> !isLoading());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        home.findViewById(R.id.sv_shop).performClick(); // the shop editor once the server still says 0
        MainActivity reviewing = main;
        // peek rather than get, so the intent stays queued for assertStarted to take and check.
        AppRunner.waitFor("the shop editor", () -> shadowOf(reviewing).peekNextStartedActivity() != null);
        assertStarted(main, ShopEditActivityV2.class);

        // approved without a contract: the contract dialog, shown at start and for each shortcut
        main = main("13800000004");
        home = homeSecond(main).getView();
        // For this account the contract dialog is already showing when main() returns, before any
        // shortcut is clicked.
        gateDialog("尚未签约").findViewById(R.id.btn_success).performClick();
        assertStarted(main, ShopEditActivityV2.class);
        home.findViewById(R.id.sv_contract).performClick();
        gateDialog("尚未签约").findViewById(R.id.btn_success).performClick();
        assertStarted(main, ShopEditActivityV2.class);

        // refused: shop settings opens the editor to mend the shop
        main = main("13800000005");
        homeSecond(main).getView().findViewById(R.id.sv_shop).performClick();
        assertStarted(main, ShopEditActivityV2.class);
    }

    @Test
    public void signedShopShortcutsOpenTheirScreens() {
        MainActivity main = main("13800000001");
        View home = homeSecond(main).getView();
        // ids[i] must start screens[i]; a click that starts nothing fails inside assertStarted
        // with the expected screen's name.
        int[] ids = {R.id.sv_qua, R.id.sv_shop, R.id.sv_verification, R.id.sv_setting, R.id.fb_service, R.id.sv_menu};
        Class<?>[] screens = {QuaActivity.class, ShopEditActivityV2.class, VerificationActivity.class,
                SettingActivity.class, ServiceActivity.class, UpdateProjectActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertStarted(main, screens[i]);
        }
        home.findViewById(R.id.iv_icon).performClick();
        assertStarted(main, MerchantInfoActivity.class);
        // The avatar click is also recorded as started for a result, kept apart from the plain
        // started list that assertStarted took from.
        assertNotNull(shadowOf(main).getNextStartedActivityForResult()); // for result: Home redraws on return

        home.findViewById(R.id.sv_contract).performClick();
        Intent web = assertStarted(main, MyAgentWebActivity.class);
        // The URL must be the local server's contract page 1.html on whatever port the server got.
        assertTrue(web.getStringExtra("web_view_url").matches("http://127\\.0\\.0\\.1:\\d+/server/others/contract/1\\.html"));
        MyAgentWebActivity page = open(MyAgentWebActivity.class, web);
        assertEquals(web.getStringExtra("web_view_url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void financeStripOpensThePanelAndButtonOrBackReturns() {
        MainActivity main = main("13800000001");
        HomeFragmentV2 home = (HomeFragmentV2) shown(main);
        homeSecond(main).getView().findViewById(R.id.ll_top).performClick();
        settle();
        // Opening the finance panel leaves exactly one child view in Home's container.
        assertEquals(1, ((android.view.ViewGroup) home.getView().findViewById(R.id.container)).getChildCount());
        HomeTopFragment top = (HomeTopFragment) visibleChild(home);
        top.getView().findViewById(R.id.fb_bottom).performClick();
        settle();
        assertTrue(visibleChild(home) instanceof HomeSecondFragment);
        assertTrue(home.isHome);

        homeSecond(main).getView().findViewById(R.id.ll_top).performClick();
        settle();
        assertTrue(visibleChild(home) instanceof HomeTopFragment);
        // Cleared so the null check below proves this Back only closed the panel and did not arm
        // the exit toast.
        ShadowToast.reset();
        main.onBackPressed();
        settle();
        assertTrue(visibleChild(home) instanceof HomeSecondFragment);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- H3 Mine tab

    @Test
    public void mineShowsTheStoredShopAndOpensEachEntry() {
        MainActivity main = main("13800000001");
        main.findViewById(R.id.rb_money).performClick();
        settle();
        View mine = shown(main).getView();
        assertEquals("道善养生馆", text(mine, R.id.tv_name));
        assertEquals("ID:1000001", text(mine, R.id.tv_id));
        android.widget.ImageView avatar = mine.findViewById(R.id.iv_icon);
        AppRunner.waitFor("the avatar", () -> avatar.getDrawable() != null);
        mine.findViewById(R.id.shadow_view).performClick();
        assertStarted(main, MerchantInfoActivity.class);

        RecyclerView grid = mine.findViewById(R.id.recyclerView);
        // The grid is laid out by hand at 480 by 2000 so its entries exist as views for entry to
        // find by title.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        // The three-argument assertStarted clicks the entry and then takes the next started
        // intent.
        assertStarted(main, ShopEditActivityV2.class, entry(grid, "门店信息"));
        assertStarted(main, SettingActivity.class, entry(grid, "系统设置"));
        assertStarted(main, ServiceActivity.class, entry(grid, "客服中心"));
        assertStarted(main, AboutActivity.class, entry(grid, "关于稻趣"));
        Intent web = assertStarted(main, MyAgentWebActivity.class, entry(grid, "反馈问题"));
        MyAgentWebActivity page = open(MyAgentWebActivity.class, web);
        assertEquals("链接", text(page.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(web.getStringExtra("web_view_url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // This entry switches tab inside MainActivity instead of starting a screen.
        entry(grid, "订单管理").performClick();
        settle();
        assertTrue(shown(main) instanceof OrderFragmentV2);
        // Back on Mine the same grid view is still in use, since tabs are hidden and shown rather
        // than rebuilt.
        main.findViewById(R.id.rb_money).performClick();
        settle();
        // The finance entry lands on Home with its finance panel already showing.
        entry(grid, "财务信息").performClick();
        settle();
        HomeFragmentV2 home = (HomeFragmentV2) shown(main);
        assertTrue(visibleChild(home) instanceof HomeTopFragment);
    }

    // ---------------------------------------------------------------- A9 settings and pages

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals("V1.0.0", ((ItemView) settings.findViewById(R.id.item_version)).getContent());

        String[] rows = {"用户协议", "隐私政策"};
        Class<?>[] pages = {AgreementActivity.class, PolicyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(R.id.item_law).performClick();
            // The law row opens a list dialog each time; item i of its adapter must carry rows[i]
            // before that position is clicked.
            android.support.v7.app.AlertDialog law = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(rows[i], law.getListView().getAdapter().getItem(i));
            // Clicks position i with id i and no item view.
            law.getListView().performItemClick(null, i, i);
            assertStarted(settings, pages[i]);
        }
        PolicyActivity policy = open(PolicyActivity.class, new Intent());
        String asset;
        // The expected text is the bundled policy.txt asset itself, read as UTF-8, so the screen
        // is checked against the file; both sides are trimmed before comparing.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("policy.txt")) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(asset.trim(), text(policy.getWindow().getDecorView(), R.id.tv_content).trim());
        assertEquals("隐私政策", text(policy.getWindow().getDecorView(), R.id.tv_title));

        settings.findViewById(R.id.item_about).performClick();
        AboutActivity about = open(AboutActivity.class, assertStarted(settings, AboutActivity.class));
        assertEquals("版本 V1.0.0", text(about.getWindow().getDecorView(), R.id.tv_version));
        assertNotNull(findText(about.getWindow().getDecorView(), "稻趣商家"));
    }

    // ---------------------------------------------------------------- A10 customer service

    @Test
    public void serviceRefusesAnIncompleteQuestionAndDialsAfterTheCallPermission() {
        ServiceActivity service = open(ServiceActivity.class, new Intent());
        EditText content = service.findViewById(R.id.et_content);
        android.widget.Spinner type = service.findViewById(R.id.sp);
        // Thirty characters but no question type: the type message comes first, so type is checked
        // before length.
        content.setText(repeat("问", 30));
        submit(service);
        assertEquals("请先选择您遇到的问题", ShadowToast.getTextOfLatestToast());
        type.setSelection(2);
        settle();
        // Type 2 chosen and 29 characters, one short of the minimum of 30, so the length message
        // shows and nothing starts.
        content.setText(repeat("问", 29));
        submit(service);
        assertEquals("最少输入30字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(service).getNextStartedActivity());
        content.setText(repeat("问", 30));
        submit(service);
        ServiceAlertActivity alert = open(ServiceAlertActivity.class, assertStarted(service, ServiceAlertActivity.class));

        // The handler is called directly with a null view; AppRunner then answers the permission
        // request before the dial intent is awaited.
        alert.callPhone((View) null);
        AppRunner.allowPermissions(alert);
        Intent[] dial = new Intent[1];
        AppRunner.waitFor("the dialer", () -> (dial[0] = shadowOf(alert).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:4000000000", dial[0].getDataString());
    }

    // ---------------------------------------------------------------- helpers

    private static final class ExitCalled extends SecurityException {
        /**
         * The status passed to System.exit, carried out of checkExit by this SecurityException
         * subclass, the exception type checkExit is specified to throw.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /**
     * Builds the activity through setup and records its controller so tearDown destroys it after
     * the test.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Logs in through LoginPresenter, opens the main screen and waits for Home's first calls. */
    private MainActivity main(String phone) {
        AppRunner.login(phone, "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        // Waits until no loading dialog shows, Home's dashboard fragment and its view exist, and
        // tv_text contains a dot, taken as the sign that the revenue figure has been drawn.
        AppRunner.waitFor("Home's calls", () -> !isLoading() && homeSecond(main) != null
                && homeSecond(main).getView() != null && text(homeSecond(main).getView(), R.id.tv_text).contains("."));
        return main;
    }

    private static boolean isLoading() {
        // Only the latest dialog is checked: it counts as loading when it is showing and has a
        // tv_msg view, so a loading dialog behind a newer dialog is not seen.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_msg) != null;
    }

    private static void settle() {
        // The condition holds at once; the call is used for whatever waitFor does before its first
        // check, after a click and before its results are read.
        AppRunner.waitFor("the main looper", () -> true);
    }

    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tabs sit in fl_content and are hidden rather than removed, so exactly one may be
            // unhidden; the assertNull catches two shown at once.
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                assertNull("two tabs shown", visible);
                visible = f;
            }
        }
        assertNotNull(visible);
        return visible;
    }

    private static Fragment visibleChild(HomeFragmentV2 home) {
        Fragment visible = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A child counts only when added, not hidden and with its view still attached to a
            // parent; if several match, the last in the manager's order is returned, and null if
            // none.
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().getParent() != null) {
                visible = f;
            }
        }
        return visible;
    }

    private static HomeSecondFragment homeSecond(MainActivity main) {
        // Finds Home by its tag, then returns its HomeSecondFragment child, or null while that
        // child has not been added yet.
        HomeFragmentV2 home = (HomeFragmentV2) main.getSupportFragmentManager().findFragmentByTag(HomeFragmentV2.TAG);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeSecondFragment) {
                return (HomeSecondFragment) f;
            }
        }
        return null;
    }

    private static int badge(MainActivity main) {
        try {
            // MainActivity keeps the badge in a private field, read by reflection; a renamed field
            // becomes an AssertionError instead of a checked exception in every caller.
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField("badge");
            field.setAccessible(true);
            return ((q.rorbin.badgeview.Badge) field.get(main)).getBadgeNumber();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The showing gate dialog, told apart by its heading. */
    private static Dialog gateDialog(String heading) {
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The first showing dialog with a btn_success view is taken as the gate dialog; the
            // heading must appear in it as exact text, and the failure message names the heading
            // that was missing.
            if (d.isShowing() && d.findViewById(R.id.btn_success) != null) {
                assertNotNull(heading, findText(d.getWindow().getDecorView(), heading));
                return d;
            }
        }
        throw new AssertionError("no gate dialog: " + heading);
    }

    private static View findText(View v, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too; the search is depth
        // first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View entry(RecyclerView grid, String title) {
        View row = findText(grid, title);
        assertNotNull(title, row);
        // Climbs from the matched text view to the grid's direct child, so the click goes to the
        // item view and not to its inner label.
        while (row.getParent() != grid) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static Intent assertStarted(Activity from, Class<?> screen, View click) {
        click.performClick();
        return assertStarted(from, screen);
    }

    private static Intent assertStarted(Activity from, Class<?> screen) {
        settle();
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // check successive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        // Compared by class name, so the intent must name the screen's exact class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void submit(ServiceActivity service) {
        // The submit button is found by its label, not by an id.
        View button = findText(service.getWindow().getDecorView(), "提交");
        button.performClick();
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String repeat(String s, int n) {
        // new char[n] holds n NUL characters, each replaced by s, e.g. repeat("问", 3) gives three
        // copies joined.
        return new String(new char[n]).replace("\0", s);
    }

    /** The server's own answers, asked with the token the app stored at log-in. */
    private static String post(String path, FormBody body) {
        try {
            // The URL is the daoshine.server system property, then merchant/, then the path, so
            // the property has to end with a slash.
            Request request = new Request.Builder().url(System.getProperty("daoshine.server") + "merchant/" + path)
                    .header("token", DataUtil.getToken()).post(body).build();
            // Reads the whole body as a string; an IOException becomes an AssertionError so
            // callers need no throws clause.
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int unconfirmedOnServer() {
        String json = post("order/orderPayUnconfirmedNum", new FormBody.Builder().build());
        // The count is the data field of the JSON answer, read as an int.
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("data").getAsInt();
    }

    private static double monthRevenueOnServer() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // dateTime is the year, a dash and the month without zero padding; Calendar months start
        // at 0, hence the +1, so month index 2 is sent as 3.
        String json = post("finance/chart", new FormBody.Builder()
                .add("dateTime", now.get(java.util.Calendar.YEAR) + "-" + (now.get(java.util.Calendar.MONTH) + 1))
                .add("type", "2").build());
        // The figure is data.num of the answer, read as a double.
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject()
                .getAsJsonObject("data").get("num").getAsDouble();
    }
}
