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

    /** Chooses in the option or date picker on screen (the stand-in's wheels, in order), then taps 确定. */
    public static void pick(int... values) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int wheel = 0;
        for (android.view.View view : views) {
            if (view instanceof android.widget.NumberPicker && wheel < values.length) {
                android.widget.NumberPicker picker = (android.widget.NumberPicker) view;
                int old = picker.getValue();
                picker.setValue(values[wheel++]);
                android.widget.NumberPicker.OnValueChangeListener listener = shadowOf(picker).getOnValueChangeListener();
                if (listener != null) {
                    listener.onValueChange(picker, old, picker.getValue());
                }
            }
        }
        for (android.view.View view : views) {
            if (view instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) view).getText())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(android.view.View view, java.util.List<android.view.View> into) {
        into.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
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
