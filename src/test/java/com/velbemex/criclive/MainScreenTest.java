/*
 * Exercises the main screen's navigation, exit and rating dialogs, ad consent, opened
 * notifications and the update prompt. Helpers drive the dialogs: back presses back and returns
 * the newest dialog, press clicks a button, and rate goes from the exit dialog's neutral button to
 * the rating popup. Each helper runs the main looper afterwards so posted work finishes. Started
 * activities are read one at a time from main's shadow. fetchVersionCode feeds a remote version
 * code through a properties file named by a system property, which tearDown clears.
 */
package com.velbemex.criclive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OneSignal;
import com.velbemex.criclive.Advenced.Setting;
import com.velbemex.criclive.Highlight.Highlight;
import com.velbemex.criclive.MostRun.MostRun;
import com.velbemex.criclive.Most_Wicket.MostWicket;
import com.velbemex.criclive.News.News;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import app.match.remote.CctBackendCallbacks;
import app.match.remote.DispatchTask;
import consent.ConsentHolder;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Path and query shared by the market link and the web store link.
     */
    static final String STORE = "details?id=com.velbemex.criclive";
    MainActivity main;

    @Before
    public void setUp() {
        AppHost.boot();
        main = AppHost.launch();
    }

    @After
    public void tearDown() {
        // Removes the file setting left by fetchVersionCode so it does not carry into other tests.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent started() {
        // Returns null when nothing was started since the last call, which the three-star check
        // relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    AlertDialog back() {
        main.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    Dialog rate(float stars) {
        // Neutral on the exit dialog opens the rating popup.
        press(back(), DialogInterface.BUTTON_NEUTRAL);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(stars);
        idle();
        assertFalse(popup.isShowing());
        return popup;
    }

    @Test
    public void bottomBarOpensTheFiveScreens() {
        // Buttons and screens pair by index, so seriesTab must open MostRun and homeTab must open
        // Highlight.
        View[] buttons = {main.seriesTab, main.newsTab, main.matchTab, main.settingsTab, main.homeTab};
        Class<?>[] screens = {MostRun.class, MostWicket.class, News.class, Setting.class, Highlight.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensTheExitDialogWhoseNoClosesItAndYesFinishes() {
        AlertDialog exit = back();
        assertTrue(exit.isShowing());
        press(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        press(back(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageFromFourStarsAndThanksBelow() {
        rate(4);
        // Four stars or more opens the store through the market scheme.
        assertEquals("market://" + STORE, started().getDataString());

        String web = "https://play.google.com/store/apps/" + STORE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on and a browser registered only for the web link, the market
        // link cannot be opened, so five stars falls back to the web address.
        shadowOf(main.getApplication()).checkActivities(true);
        rate(5);
        assertEquals(web, started().getDataString());

        // Below four stars nothing opens and a thanks toast shows.
        rate(3);
        assertNull(started());
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentUpdateThroughUmpLetsAdsBeRequestedAndAFailureOnlyLogs() {
        ConsentHolder holder = new ConsentHolder(main);
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(main);
        // Success runs through the DispatchTask listener and marks ads initialized; below, the
        // failure callback leaves a fresh holder uninitialized.
        information.requestConsentInfoUpdate(main, new ConsentRequestParameters.Builder().build(),
                new DispatchTask(10, holder, information), new CctBackendCallbacks(holder, 17));
        assertTrue(holder.adsInitialized.get());

        ConsentHolder failed = new ConsentHolder(main);
        new CctBackendCallbacks(failed, 17).onConsentInfoUpdateFailure(new FormError(2, "offline"));
        assertFalse(failed.adsInitialized.get());
    }

    @Test
    public void openedNotificationReopensMainWithItsMatch() throws Exception {
        OneSignal.deliverOpenedNotification(new JSONObject().put("match_id", "1001"));
        Intent opened = started();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("match_id"));
        // The whole flag set is compared, so any extra flag would fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());

        OneSignal.deliverOpenedNotification(new JSONObject().put("title", "Toss"));
        // A notification without match_id still starts an activity, but with no match_id extra.
        assertFalse(started().hasExtra("match_id"));
    }

    MainActivity fetchVersionCode(int versionCode) throws Exception {
        Path file = Files.createTempFile("remote-config", ".properties");
        // The file holds a single version_code line with the given number.
        Files.writeString(file, "version_code=" + versionCode + "\n");
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.toString());
        // A fresh MainActivity with main's intent is created after the property is set, so it sees
        // the new version code.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        idle();
        return again;
    }

    @Test
    public void newerVersionCodeShowsTheUpdatePromptAndAnEqualOneNothing() throws Exception {
        int installed = main.getVersionCode();
        fetchVersionCode(installed);
        // A version code equal to the installed one shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        main = fetchVersionCode(installed + 1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        assertTrue(started().getDataString().startsWith("market://details?id="));
        // Choosing update opens the store, but the prompt stays up.
        assertTrue(prompt.isShowing());
    }
}
