package com.solmezo.daoshine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solmezo.daoshine.ui.activity.FirstOpenActivity;
import com.solmezo.daoshine.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        AppRunner.allowPermissions(splash);
        Intent next = AppRunner.nextScreen(splash, 2000);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(FirstOpenActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(FirstOpenActivity.class, next).setup();
    }
}
