/*
 * Covers the splash activity: time-zone rules registration, saving the auth token and moving on to
 * MainActivity after a fixed wait, and the retry card when the token request fails or the server
 * is down. Each test boots the host; tearDown clears the secret property and restarts the backend,
 * so a test that changes either leaves the next one unaffected. mainOpened peeks at the next
 * started activity without consuming it.
 */
package com.velbemex.criclive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velbemex.criclive.Advenced.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.zone.ZoneRulesInitializer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import timezone.AssetZoneRulesInitializer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Set by start and read by the helpers, so start must run before card or mainOpened.
     */
    SplashScreen splash;

    @Before
    public void setUp() {
        AppHost.boot();
    }

    @After
    public void tearDown() {
        // Clears the secret override so the next test's token requests use the default again.
        System.clearProperty("backend.secret");
        // Restarts the backend, which one test stops.
        BackendServer.start();
    }

    void start() {
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    int card() {
        return splash.splashCard.getVisibility();
    }

    boolean mainOpened() {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        // Matches on the component class name, so any other started activity counts as not opened.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void startRegistersTheAssetZoneRulesThatThreeTenResolves() throws Exception {
        // ThreeTen keeps its installed initializer in a private static INITIALIZER
        // AtomicReference, so reflection is the only way to see which one is registered.
        Field initializer = ZoneRulesInitializer.class.getDeclaredField("INITIALIZER");
        initializer.setAccessible(true);
        assertTrue(((AtomicReference<?>) initializer.get(null)).get() instanceof AssetZoneRulesInitializer);
        // Resolving a real zone offset shows the asset-backed rules actually load, not only that
        // the initializer is registered.
        assertEquals(ZoneOffset.ofHours(6), ZoneId.of("Asia/Dhaka").getRules().getOffset(Instant.parse("2026-01-01T00:00:00Z")));
    }

    @Test
    public void tokenIsSavedAndMainOpensTwoAndAHalfSecondsAfterStart() {
        start();
        AppHost.waitFor("the token", () -> splash.getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("auth_token", null) != null);
        // At 2400 ms nothing has been started, and 100 ms later MainActivity has, so the switch
        // happens only at the end of the wait.
        AppHost.wait(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.wait(Duration.ofMillis(100));
        assertTrue(mainOpened());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, card());
    }

    @Test
    public void wrongSecretShowsTheRetryCardAfterTheWaitAndRetryAsksAgain() {
        // A different secret makes the token request fail while the server is still running.
        System.setProperty("backend.secret", "another secret");
        start();
        AppHost.wait(Duration.ofMillis(2400));
        // The card stays hidden until the full wait has run, even though the request has already
        // failed.
        assertEquals(View.GONE, card());
        AppHost.wait(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, card());

        long queues = AppHost.requestQueues();
        splash.findViewById(R.id.splash_btn).performClick();
        assertEquals(View.GONE, card());
        AppHost.waitFor("the card again", () -> card() == View.VISIBLE);
        // The retry asks again through the existing queue and fails again, so the card returns and
        // no activity starts.
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void withoutServerTheCardShowsAndRetryWithTheServerBackOpensMain() {
        BackendServer.stop();
        start();
        // The TOKEN_ERROR log entry marks the failed connection before the wait has finished.
        AppHost.waitFor("the connection error", () -> !ShadowLog.getLogsForTag("TOKEN_ERROR").isEmpty());
        assertEquals(View.GONE, card());
        AppHost.wait(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, card());

        BackendServer.start();
        // With the server back, a single retry gets a token and moves on to MainActivity.
        splash.findViewById(R.id.splash_btn).performClick();
        AppHost.waitFor("MainActivity", this::mainOpened);
        assertEquals(View.GONE, card());
        assertTrue(splash.isFinishing());
    }
}
