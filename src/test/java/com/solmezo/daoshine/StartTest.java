/*
 * Drives the launcher screen from a cold start through its permission request and 2-second timer,
 * and checks that a first run lands on the guide screen. setUp starts the server before each test.
 * AppRunner answers the request or waits for it, and nextScreen hands back the screen the splash
 * starts once the timer has run. Both outcomes, permissions allowed and permissions denied, must
 * lead to the guide.
 */
package com.solmezo.daoshine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.solmezo.daoshine.ui.activity.FirstOpenActivity;
import com.solmezo.daoshine.ui.activity.SplashActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: the launcher activity as Android starts it, the permissions allowed, the 2-second
 * timer run. Also the README's start command, which prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    @Test
    public void firstRunOpensTheGuide() {
        // Built with the same MAIN and LAUNCHER intent that Android's launcher sends. setup then
        // takes the screen through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        AppRunner.allowPermissions(splash);
        Intent next = AppRunner.nextScreen(splash, 2000);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(FirstOpenActivity.class.getName(), next.getComponent().getClassName());
        // Creating the guide from the returned intent checks that it can start with whatever the
        // splash put into that intent.
        Robolectric.buildActivity(FirstOpenActivity.class, next).setup();
    }

    @Test
    public void permissionsDeniedForGoodStillOpenTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // the user denied these for good earlier: the request comes back denied at once
        Intent[] request = new Intent[1];
        // The one-element array carries the started intent out of the lambda, which may only read
        // effectively final locals. The wait ends once the splash has started the permission
        // bridge.
        AppRunner.waitFor("the permission request", () -> (request[0] = shadowOf(splash).getNextStartedActivity()) != null);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request[0]).setup().get();
        // Read only to drain it, so that the bridge's queue of started screens is left empty.
        shadowOf(bridge).getNextStartedActivity(); // the system's permission request
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // One result per requested permission, each set to denied, handed back with the request
        // code the bridge itself used.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Intent next = AppRunner.nextScreen(splash, 2000);
        assertEquals(FirstOpenActivity.class.getName(), next.getComponent().getClassName());
    }
}
