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

    /** Picks rows in the option picker last shown (Android-PickerView stand-in), column by column, and taps 确定. */
    public static void pick(int... rows) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", dialog);
        java.util.List<android.widget.NumberPicker> columns = new java.util.ArrayList<>();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        android.widget.TextView submit = null;
        for (int i = 0; i < views.size(); i++) {
            android.view.View v = views.get(i);
            if (v instanceof android.widget.NumberPicker) {
                columns.add((android.widget.NumberPicker) v);
            } else if (v instanceof android.view.ViewGroup) {
                for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(c));
                }
            } else if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) {
                submit = (android.widget.TextView) v;
            }
        }
        for (int i = 0; i < rows.length; i++) {
            // as a user's scroll does: the value changes and the column's listener hears it
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(columns.get(i), "setValueInternal",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, rows[i]),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        assertNotNull("no 确定 in the picker", submit);
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
