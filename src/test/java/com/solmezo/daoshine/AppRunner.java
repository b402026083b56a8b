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
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        android.view.View[] submit = new android.view.View[1];
        collect(dialog.getWindow().getDecorView(), wheels, submit);
        try {
            java.lang.reflect.Method turn = android.widget.NumberPicker.class
                    .getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            for (int i = 0; i < values.length; i++) {
                turn.invoke(wheels.get(i), values[i], true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        submit[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(android.view.View view, java.util.List<android.widget.NumberPicker> wheels,
                                android.view.View[] submit) {
        if (view instanceof android.widget.NumberPicker) {
            wheels.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) view).getText())) {
            submit[0] = view;
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), wheels, submit);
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
}
