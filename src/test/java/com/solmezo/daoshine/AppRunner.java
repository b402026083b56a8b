package com.solmezo.daoshine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solmezo.daoshine.bean.LoginInput;
import com.solmezo.daoshine.bean.UserBean;
import com.solmezo.daoshine.mvp.contract.LoginContract;
import com.solmezo.daoshine.mvp.model.AccountModel;
import com.solmezo.daoshine.mvp.presenter.LoginPresenter;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.MerchantServer;

/** Runs the app as Android would, against the merchant server stand-in on this machine. */
public final class AppRunner {
    private static MerchantServer server;

    private AppRunner() {
    }

    /** Starts a freshly seeded server stand-in and points the app's setting at it (call it in @Before). */
    public static void startServer() {
        // ButterKnife ignores taps until its re-enable, posted to an earlier test's looper, runs
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (server != null) {
            server.stop();
        }
        server = MerchantServer.start(0);
        System.setProperty("daoshine.server", "http://127.0.0.1:" + server.port() + "/server/");
    }

    /** Runs the main looper until the condition holds, while OkHttp and timers work on their threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Answers AndPermission's request as a user who taps Allow. */
    public static void allowPermissions(Activity activity) {
        Intent[] request = new Intent[1];
        waitFor("the permission request", () -> (request[0] = shadowOf(activity).peekNextStartedActivity()) != null
                && request[0].getComponent() != null
                && request[0].getComponent().getClassName().equals(BridgeActivity.class.getName()));
        shadowOf(activity).getNextStartedActivity();
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request[0]).setup().get();
        shadowOf(bridge).getNextStartedActivity(); // the system's permission dialog
        String[] permissions = shadowOf(bridge).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        bridge.onRequestPermissionsResult(shadowOf(bridge).getLastRequestedPermission().requestCode,
                permissions, results);
    }

    /** Lets the given time pass on the main looper (the splash's timers), then returns the next screen. */
    public static Intent nextScreen(Activity from, long millis) {
        Intent[] next = new Intent[1];
        long end = System.currentTimeMillis() + millis;
        waitFor("the next screen", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return System.currentTimeMillis() >= end && (next[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        assertNotNull(next[0]);
        return next[0];
    }

    /** Logs in through the app's own LoginPresenter, as the login screen does; fails on a refusal. */
    public static void login(String phone, String password) {
        String[] outcome = new String[1];
        new LoginPresenter(new LoginContract.View() {
            @Override public void showLoginResult(UserBean userBean) { outcome[0] = "ok"; }
            @Override public void showToast(String msg) { outcome[0] = msg; }
            @Override public void showProgress(String msg) { }
            @Override public void hideProgress() { }
        }, AccountModel.newInstance()).login(new LoginInput(phone, password), false);
        waitFor("login", () -> outcome[0] != null);
        org.junit.Assert.assertEquals("ok", outcome[0]);
    }

    /**
     * Picks values in the latest picker dialog (the pickerview stand-ins) as a user turns its wheels,
     * one value per column from the left, then taps 确定.
     */
    public static void pickInDialog(int... values) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("no picker dialog open", dialog != null && dialog.isShowing());
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int wheel = 0;
        for (android.view.View view : views) {
            if (view instanceof android.widget.NumberPicker && wheel < values.length) {
                // as a user's scroll does: the value changes and the column's listener hears it
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "setValueInternal",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, values[wheel++]),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
        }
        tap(viewWithText(dialog.getWindow().getDecorView(), "确定"));
    }

    private static void collect(android.view.View view, java.util.List<android.view.View> into) {
        into.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Drags a finger up across the view, as a user pulls a list's end for more. */
    public static void pullUp(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.8f;
        float to = view.getHeight() * 0.2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the server stand-in sent to this phone and not yet used: the user's text message. */
    public static String smsCode(String phone) {
        return server.smsCode(phone);
    }

    private static final java.util.Map<Activity, Object[]> OPENED = new java.util.HashMap<>();

    /** Builds the screen the given one started last, as Android would (fails if it is another class). */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        OPENED.put(screen, new Object[]{from, next});
        return screen;
    }

    /** Hands the result a screen from open() finished with back to the screen that started it. */
    public static void returnResult(Activity screen) {
        Object[] origin = OPENED.remove(screen);
        org.junit.Assert.assertTrue(screen.getClass().getSimpleName() + " did not finish", screen.isFinishing());
        shadowOf((Activity) origin[0]).receiveResult((Intent) origin[1], shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does, then lets the main looper run (ButterKnife's click debounce included). */
    public static void tap(android.view.View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows the given text (a button without an id). */
    public static android.view.View viewWithText(android.view.View root, String text) {
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(root, views);
        for (android.view.View view : views) {
            if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
