/*
 * Runs each account flow end to end under Robolectric. Each screen is built from the intent the
 * previous screen started, filled in with type and pressed with tap or click. Results are checked
 * through awaited toasts, started screens and the values DataUtil stores. AppRunner supplies the
 * server started in setUp, waits on a condition, direct log-ins and the SMS codes the server sent.
 * Main screens are kept in a list so that tearDown can end each one. start replays a cold launch
 * and answers the permission request only when the caller says it will still be asked.
 */
package com.solmezo.daoshine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import com.solmezo.daoshine.AppRunner;
import com.solmezo.daoshine.R;
import com.solmezo.daoshine.ui.activity.FirstOpenActivity;
import com.solmezo.daoshine.ui.activity.ForgetPasswordActivity;
import com.solmezo.daoshine.ui.activity.LoginV2Activity;
import com.solmezo.daoshine.ui.activity.MainActivity;
import com.solmezo.daoshine.ui.activity.MerchantInfoActivity;
import com.solmezo.daoshine.ui.activity.SplashActivity;
import com.solmezo.daoshine.ui.activity.UpdatePasswordActivity;
import com.solmezo.daoshine.ui.fragment.mine.MineFragment;
import com.solmezo.daoshine.uti.DataUtil;
import com.solmezo.daoshine.uti.PhotoPickerActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The account jobs A2–A8, each run from its start against the merchant server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Main screens built here; destroyed after each test so that no EventBus subscriber outlives it. */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy, the lifecycle order that a resumed
        // screen must follow.
        for (ActivityController<MainActivity> main : mains) {
            main.pause().stop().destroy();
        }
    }

    private MainActivity main() {
        // setup takes the screen through create, start and resume. Its controller is kept so that
        // tearDown can end it.
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    /** Starts the launcher as Android does and returns the screen it opens after the 2-second timer. */
    private static Intent start(boolean askPermissions) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Callers pass true only for a test's first start; later starts in the same test find the
        // permissions already granted.
        if (askPermissions) {
            AppRunner.allowPermissions(splash);
        }
        return AppRunner.nextScreen(splash, 2000);
    }

    private static void assertScreen(Class<?> expected, Intent intent) {
        // A null intent means nothing was started, and it is reported with this message instead of
        // a NullPointerException on getComponent.
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view; the main looper then runs, as between a user's taps (ButterKnife drops a tap
     * until it has). Earlier toasts are forgotten, so a toast awaited after it is this tap's.
     */
    private static void tap(View view) {
        ShadowToast.reset();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Waits for the screen to show this toast. */
    private static void awaitToast(String text) {
        // getTextOfLatestToast reads only the newest toast, so a later toast would hide the one
        // awaited. Because tap resets the record first, a stale toast from an earlier tap can't
        // match.
        AppRunner.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void a2FirstOpenGuideLeadsToLoginAndShowsOnce() {
        Intent next = start(true);
        assertScreen(FirstOpenActivity.class, next);
        FirstOpenActivity guide = Robolectric.buildActivity(FirstOpenActivity.class, next).setup().get();
        View enter = guide.findViewById(R.id.tv_enter);
        // The enter button starts out invisible; this test requires it to show once the pager
        // reaches index 3.
        assertEquals(View.INVISIBLE, enter.getVisibility());
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.banner)).getChildAt(0);
        // Pages 1, 2 and 3 are set one step at a time, as swipes would go, ending on index 3, the
        // fourth page.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        // The guide opens log-in and finishes itself, so it is no longer in the back stack.
        assertScreen(LoginV2Activity.class, shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());

        // A second cold start must skip the guide and open log-in directly. false is passed
        // because the permissions were granted above.
        assertScreen(LoginV2Activity.class, start(false));
    }

    private static LoginV2Activity loginScreen() {
        return Robolectric.buildActivity(LoginV2Activity.class).setup().get();
    }

    @Test
    public void a3LogInKeepsTheSessionAndRefusalStaysOnScreen() {
        LoginV2Activity login = loginScreen();
        // A wrong password: the refusal toast appears, the screen stays, nothing is started and no
        // session is stored.
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "12345x");
        click(login, R.id.btn_submit);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DataUtil.isLogin());

        // The phone is left in its field; only the password changes, to the one the server
        // accepts.
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_submit);
        AppRunner.waitFor("log in", login::isFinishing);
        assertScreen(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(DataUtil.isLogin());
        assertEquals("13800000001", DataUtil.getPhone());
        assertEquals("123456", DataUtil.getPassword());
        assertNotNull(DataUtil.getToken());
        // The user id is read straight from MMKV, where this account's id is stored as the string
        // "1".
        assertEquals("1", MMKV.defaultMMKV().decodeString(DataUtil.UserData.USER_ID));
        assertEquals("", DataUtil.getHeadUrl());
        // the main screen's shop request needs the token
        main();
        AppRunner.waitFor("the shop", () -> "道善养生馆".equals(DataUtil.getShopName()));
        // another account's log-in drops the first one's session and shop
        AppRunner.login("13800000002", "123456");
        assertNull(DataUtil.getShopName());
        assertEquals("2", MMKV.defaultMMKV().decodeString(DataUtil.UserData.USER_ID));
    }

    @Test
    public void a3LogInFromHomeAvatarAnswersOk() {
        // Home before any log-in: its avatar opens the log-in screen for result 99
        MainActivity main = main();
        click(main, R.id.iv_icon);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The support library packs a fragment's index into the upper 16 bits of the request code,
        // so only the low 16 bits hold the caller's 99. For example, 65536 + 99 = 65635, and 65635
        // & 0xffff = 99; a code sent from the activity itself is already 99.
        assertEquals(99, request.requestCode & 0xffff);
        Intent intent = request.intent;
        // The same start also sits in the plain queue of started screens; reading it here empties
        // that queue for the check below.
        shadowOf(main).getNextStartedActivity();
        assertScreen(LoginV2Activity.class, intent);
        ActivityController<LoginV2Activity> opened = Robolectric.buildActivity(LoginV2Activity.class, intent);
        // Robolectric gives the screen no caller, so one is set before setup. With a caller, the
        // log-in answers through its result and finishes, and, as asserted below, starts no main
        // screen.
        shadowOf(opened.get()).setCallingActivity(main.getComponentName());
        LoginV2Activity login = opened.setup().get();
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_submit);
        AppRunner.waitFor("log in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void a4AutoLogInUsesTheStoredLoginOrFallsBackToLogin() {
        // With a stored log-in, a cold start that still asks for permissions goes straight to the
        // main screen.
        AppRunner.login("13800000002", "123456");
        assertScreen(MainActivity.class, start(true));
        // Only the stored copy changes, and the server still holds 123456. The next automatic
        // log-in is therefore refused, lands on log-in and leaves the refusal toast.
        DataUtil.setPassword("654321");
        assertScreen(LoginV2Activity.class, start(false));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** A code other than the one the server sent. */
    private static String wrong(String code) {
        // Swaps only the first digit: '9' becomes '0' and any other digit becomes '9', so the
        // result always differs from the code. For example, 481203 gives 981203 and 912345 gives
        // 012345.
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    @Test
    public void a5RegisterWithTheSmsCodeThenLogIn() {
        // Two fresh numbers, each registered only once. The next test shows that a number already
        // registered is refused.
        String[][] inputs = {{"13900000011", "abc123"}, {"13900000012", "pass5678"}};
        for (String[] in : inputs) {
            LoginV2Activity screen = loginScreen();
            // Switching forms shows the code row, which is how the sign-up form is recognised
            // here.
            click(screen, R.id.tv_switch);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_code).getVisibility());
            type(screen, R.id.et_phone, in[0]);
            type(screen, R.id.et_password, in[1]);
            click(screen, R.id.resist_send_code);
            // The code is taken from what the server sent for this number, so this wait ends only
            // after the request has reached it. The success toast is awaited after that.
            AppRunner.waitFor("the SMS code", () -> AppRunner.smsCode(in[0]) != null);
            awaitToast("获取成功");
            String code = AppRunner.smsCode(in[0]);

            // A wrong code is refused, and the form stays in sign-up mode with its code row.
            type(screen, R.id.et_code, wrong(code));
            click(screen, R.id.btn_submit);
            awaitToast("验证码错误");
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_code).getVisibility());

            type(screen, R.id.et_code, code);
            click(screen, R.id.btn_submit);
            // After sign-up the form returns to log-in with the code row hidden, and the phone and
            // password stay filled in. The next submit therefore logs in with them.
            awaitToast("注册成功，请登录");
            assertEquals(View.GONE, screen.findViewById(R.id.ll_code).getVisibility());
            click(screen, R.id.btn_submit);
            AppRunner.waitFor("log in", screen::isFinishing);
            assertScreen(MainActivity.class, shadowOf(screen).getNextStartedActivity());
            assertEquals(in[0], DataUtil.getPhone());
        }
    }

    @Test
    public void a6ForgottenPasswordIsResetWithTheSmsCode() {
        String[][] inputs = {{"13800000004", "reset99"}, {"13800000005", "another8"}};
        for (String[] in : inputs) {
            // The controller is kept, not only the screen, so that log-in can be stopped while the
            // reset screen covers it and restarted afterwards.
            ActivityController<LoginV2Activity> login = Robolectric.buildActivity(LoginV2Activity.class).setup();
            click(login.get(), R.id.tv_forget);
            Intent intent = shadowOf(login.get()).getNextStartedActivity();
            assertScreen(ForgetPasswordActivity.class, intent);
            login.pause().stop();
            ActivityController<ForgetPasswordActivity> forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup();
            ForgetPasswordActivity screen = forget.get();
            type(screen, R.id.et_name, in[0]);
            click(screen, R.id.resist_send_code);
            AppRunner.waitFor("the SMS code", () -> AppRunner.smsCode(in[0]) != null);
            awaitToast("获取成功");
            String code = AppRunner.smsCode(in[0]);
            type(screen, R.id.et_password, in[1]);
            type(screen, R.id.et_code, wrong(code));
            click(screen, R.id.btn_submit);
            awaitToast("验证码错误");
            assertFalse(screen.isFinishing());

            type(screen, R.id.et_code, code);
            click(screen, R.id.btn_submit);
            AppRunner.waitFor("the reset", screen::isFinishing);
            forget.pause().stop().destroy();

            // back on the log-in screen, which fills in the new login
            LoginV2Activity back = login.restart().resume().get();
            assertEquals(in[0], ((EditText) back.findViewById(R.id.et_phone)).getText().toString());
            assertEquals(in[1], ((EditText) back.findViewById(R.id.et_password)).getText().toString());
            // The old password 123456 must now be refused. This proves the reset reached the
            // server before the new password is tried.
            type(back, R.id.et_password, "123456");
            click(back, R.id.btn_submit);
            awaitToast("密码错误");
            type(back, R.id.et_password, in[1]);
            click(back, R.id.btn_submit);
            AppRunner.waitFor("log in", back::isFinishing);
            assertScreen(MainActivity.class, shadowOf(back).getNextStartedActivity());
        }
    }

    @Test
    public void a7ChangePasswordOnServerAndForAutoLogIn() {
        // Every account here starts with 123456; old carries the current password forward, so the
        // second change starts from the first one's result.
        AppRunner.login("13800000002", "123456");
        String old = "123456";
        // first is true only in the first round, when this test's start has not yet answered the
        // permission request.
        boolean first = true;
        for (String changed : new String[]{"654321", "newer777"}) {
            MerchantInfoActivity info = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
            click(info, R.id.item_update);
            Intent intent = shadowOf(info).getNextStartedActivity();
            assertScreen(UpdatePasswordActivity.class, intent);
            UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
            // The form's last child is its submit button, reached by its position.
            ViewGroup form = (ViewGroup) screen.findViewById(R.id.et_new).getParent();
            // old + "0" always gives a different, wrong old password; for example, 123456 becomes
            // 1234560.
            type(screen, R.id.et_old, old + "0");
            type(screen, R.id.et_new, changed);
            tap(form.getChildAt(form.getChildCount() - 1));
            awaitToast("原密码错误");
            assertFalse(screen.isFinishing());
            type(screen, R.id.et_old, old);
            tap(form.getChildAt(form.getChildCount() - 1));
            AppRunner.waitFor("the change", screen::isFinishing);
            // A successful change also updates the stored password that automatic log-in uses.
            assertEquals(changed, DataUtil.getPassword());

            // the next start logs in with the new password, which the server now takes
            assertScreen(MainActivity.class, start(first));
            assertEquals(changed, DataUtil.getPassword());
            old = changed;
            first = false;
        }
    }

    /** A real 1400x1050 JPEG of noise (over Luban's 50 KB and 1280 px), written to the app's storage. */
    private static File picture() throws Exception {
        // Seeding Random with 6 gives the same noise on every run. Noise compresses poorly, so the
        // JPEG stays large.
        BufferedImage image = new BufferedImage(1400, 1050, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(6);
        for (int y = 0; y < 1050; y++) {
            for (int x = 0; x < 1400; x++) {
                // nextInt(0x1000000) covers every 24-bit RGB value, from 0 to 16777215.
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        // Written into the app's own files directory, so the path handed to the info screen is one
        // the app can read.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void a8AvatarIsCompressedUploadedAndShownThenLogOut() throws Exception {
        AppRunner.login("13800000001", "123456");
        MainActivity main = main();
        // Idling the main looper lets the fragment transaction run before the fragment is looked
        // up by its tag.
        main.findViewById(R.id.rb_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG);
        ImageView mineIcon = mine.getView().findViewById(R.id.iv_icon);
        // The shop icon loads asynchronously and counts as loaded once it holds a bitmap.
        AppRunner.waitFor("Mine's shop icon", () -> mineIcon.getDrawable() instanceof BitmapDrawable);
        // Kept so that the new avatar can be told apart from it by identity, not by content.
        Drawable before = mineIcon.getDrawable();
        tap(mine.getView().findViewById(R.id.shadow_view));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertScreen(MerchantInfoActivity.class, intent);
        MerchantInfoActivity info = Robolectric.buildActivity(MerchantInfoActivity.class, intent).setup().get();

        click(info, R.id.iv_icon);
        // Tapping the avatar first asks for permissions. The picker is started only after they are
        // answered, hence the wait that follows.
        AppRunner.allowPermissions(info);
        Intent[] picker = new Intent[1];
        AppRunner.waitFor("the picker", () -> (picker[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertScreen(PhotoPickerActivity.class, picker[0]);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getAbsolutePath());
        // Returns RESULT_OK from the picker with a one-element list holding the picture's path
        // under select_result.
        shadowOf(info).receiveResult(picker[0], Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The stored head URL changes once the upload's answer arrives, and the path part checked
        // here appears in the new URL.
        AppRunner.waitFor("the new head image", () -> DataUtil.getHeadUrl() != null && DataUtil.getHeadUrl().contains("/others/files/"));
        String url = DataUtil.getHeadUrl();
        // compressed before the upload: Luban halves a picture over 1280 px
        BufferedImage uploaded = ImageIO.read(new URL(url));
        // Read back over HTTP from the stored URL, the 1400 px wide picture must now be 1400 / 2 =
        // 700 px wide.
        assertEquals(700, uploaded.getWidth());
        AppRunner.waitFor("Mine's new avatar", () -> mineIcon.getDrawable() instanceof BitmapDrawable && mineIcon.getDrawable() != before);
        // the server keeps it: the next log-in answers with it
        AppRunner.login("13800000001", "123456");
        assertEquals(url, DataUtil.getHeadUrl());

        // Log-out opens log-in, finishes the main screen too and clears the session, so the final
        // cold start goes to log-in.
        click(info, R.id.btn_exit);
        assertScreen(LoginV2Activity.class, shadowOf(info).getNextStartedActivity());
        assertTrue(main.isFinishing());
        assertFalse(DataUtil.isLogin());
        assertScreen(LoginV2Activity.class, start(false));
    }

    @Test
    public void logInAndRegisterFormsRefuseIncompleteInputWithoutAsking() {
        LoginV2Activity screen = loginScreen();
        // Each row holds a phone, a password and the expected toast. A 10-digit number and an
        // 11-digit number starting with 12 get the same toast, so both the length and the start of
        // the number are checked.
        String[][] logIn = {{"", "123456", "手机号码不能为空！"}, {"1380000000", "123456", "请输入十一位的手机号码！"},
                {"12800000001", "123456", "请输入十一位的手机号码！"}, {"13800000001", "", "密码不能为空！"}};
        for (String[] in : logIn) {
            type(screen, R.id.et_phone, in[0]);
            type(screen, R.id.et_password, in[1]);
            click(screen, R.id.btn_submit);
            awaitToast(in[2]);
        }
        click(screen, R.id.tv_switch);
        // Each row also fills the code field: a 5-character password, an empty code, and a code
        // given when none was sent.
        String[][] register = {{"13900000021", "12345", "", "请输入大于或等于六位数的密码！"},
                {"13900000021", "123456", "", "验证码不能为空！"}, {"13900000021", "123456", "123456", "验证码错误"}};
        for (String[] in : register) {
            type(screen, R.id.et_phone, in[0]);
            type(screen, R.id.et_password, in[1]);
            type(screen, R.id.et_code, in[2]);
            click(screen, R.id.btn_submit);
            awaitToast(in[3]);
        }
        // A 10-digit number can't ask for a code. The toast appears, and the server has no code
        // recorded for it.
        type(screen, R.id.et_phone, "1390000002");
        click(screen, R.id.resist_send_code);
        awaitToast("请输入正确手机号码");
        assertNull(AppRunner.smsCode("1390000002"));
        assertFalse(DataUtil.isLogin());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back leaves the sign-up form for the log-in form, then the screen
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_code).getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serverRefusalsOfCodesAndAccountsReachTheScreens() {
        // Signing up a number that already has an account: the code is sent, but the submit is
        // refused and the sign-up form stays.
        LoginV2Activity screen = loginScreen();
        click(screen, R.id.tv_switch);
        type(screen, R.id.et_phone, "13800000003");
        type(screen, R.id.et_password, "abcdef");
        click(screen, R.id.resist_send_code);
        awaitToast("获取成功");
        type(screen, R.id.et_code, AppRunner.smsCode("13800000003"));
        click(screen, R.id.btn_submit);
        awaitToast("该手机号已注册");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_code).getVisibility());

        // The form is switched back to log-in before the reset link is pressed.
        click(screen, R.id.tv_switch);
        click(screen, R.id.tv_forget);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // An unregistered number gets no code: the refusal toast appears and smsCode has nothing
        // for it.
        type(forget, R.id.et_name, "13911112222");
        click(forget, R.id.resist_send_code);
        awaitToast("该手机号未注册");
        assertNull(AppRunner.smsCode("13911112222"));
        type(forget, R.id.et_name, "13800000003");
        // A 3-character new password is refused before any reset, and the screen stays open.
        type(forget, R.id.et_password, "abc");
        click(forget, R.id.btn_submit);
        awaitToast("请输入大于或等于六位数的密码！");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void passwordChangeChecksFieldsAndKeepsTheOldOneOnRefusal() {
        AppRunner.login("13800000005", "123456");
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.et_new).getParent();
        // Each row holds the old password, the new one and the expected toast.
        String[][] inputs = {{"", "654321", "请输入原密码"}, {"123456", "", "请输入新密码"}, {"123456", "12345", "密码不能少于六位"}};
        for (String[] in : inputs) {
            type(screen, R.id.et_old, in[0]);
            type(screen, R.id.et_new, in[1]);
            tap(form.getChildAt(form.getChildCount() - 1));
            awaitToast(in[2]);
        }
        assertFalse(screen.isFinishing());
        // The stored password is unchanged, and the log-in below shows that the server still
        // accepts 123456.
        assertEquals("123456", DataUtil.getPassword());
        AppRunner.login("13800000005", "123456");
    }

    @Test
    public void autoLogInWithoutTheServerOpensLogIn() {
        AppRunner.login("13800000001", "123456");
        // Nothing listens on port 1 of the loopback address, so requests sent to this base URL
        // fail to connect.
        System.setProperty("daoshine.server", "http://127.0.0.1:1/server/");
        assertScreen(LoginV2Activity.class, start(true));
        // The failure toast appears and the stored log-in is kept, because the server never
        // refused it.
        assertEquals("数据获取失败，请检查网络或稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(DataUtil.isLogin());
    }
}
