/*
 * Robolectric tests of the upcoming-match detail screen, driven through the app and the local
 * backend. Each test edits match 2001 in the JSON that AppHost loads and pushes it with
 * BackendServer.setData. It then opens the screen either from the first row of the upcoming list
 * or with that row's intent extras. setUp must run AppHost.boot before reading the data, and it
 * fixes the default zone so that displayed times can be predicted; tearDown puts the earlier zone
 * back.
 */
package com.velbemex.criclive.Upcoming;

import static com.velbemex.criclive.AppHost.data;
import static com.velbemex.criclive.AppHost.match;
import static com.velbemex.criclive.AppHost.settle;
import static com.velbemex.criclive.AppHost.until;
import static com.velbemex.criclive.Upcoming.UpcomingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velbemex.criclive.AppHost;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.TimeZone;

import app.matches.UpcomingMatchesFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UpcomingDetailTest {
    /**
     * Prefix of android.resource URIs: a logo URI that ends in a drawable name lets logo() report
     * that drawable's resource id.
     */
    static final String RES = "android.resource://com.velbemex.criclive/drawable/";
    /**
     * Captured when the instance is created, before setUp changes the default, so that tearDown
     * can restore it.
     */
    final TimeZone zone = TimeZone.getDefault();
    JSONObject data;
    JSONObject match;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Asia/Kolkata is UTC+5:30 with no daylight saving, so every expected time below is the
        // UTC start plus 5:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        data = data();
        match = match(data, "2001");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    static int logo(ImageView view) {
        // Robolectric records which resource a bitmap was created from, so comparing ids shows
        // that the right image was loaded without comparing pixels. This throws ClassCastException
        // while the view holds anything other than a BitmapDrawable.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void upcomingRowOpensHeaderWithBothTeamsTheirLogosTheLocalDateAndInfoAndNewsTabs() throws Exception {
        match.put("home_logo", RES + "ball_voice").put("away_logo", RES + "speaker_300");
        BackendServer.setData(data.toString());
        MainActivity main = AppHost.launch();
        UpcomingMatchesFragment list = AppHost.fragment(main, UpcomingMatchesFragment.class);
        // Row 0 is clicked next, so the list must first have finished loading its three matches.
        AppHost.waitFor("upcoming matches", () -> list.matches.size() == 3);
        AppHost.layOut(list.recyclerView).getChildAt(0).performClick();
        // The click only records the intent on main's shadow; building the activity from that
        // intent runs the detail screen with exactly the extras the row sent.
        UpcomingDetail screen = Robolectric.buildActivity(UpcomingDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Waiting on the away logo covers asynchronous image loading; the home logo is checked
        // only after that.
        AppHost.waitFor("header", () -> screen.statusView.length() > 0 && logo(screen.awayLogo) == R.drawable.speaker_300);
        assertEquals(R.drawable.ball_voice, logo(screen.homeLogo));
        // Both teams between their logos, the start (13:30 UTC) below in the device's zone.
        assertEquals("India\nvs\nAustralia\n", AppHost.texts((View) screen.homeLogo.getParent()));
        // 13:30 plus 5:30 is 19:00, which the 12-hour format shows as 07:00 PM.
        assertEquals("18 Dec 2026, 07:00 PM", screen.statusView.getText().toString());

        assertEquals("Info", screen.tabLayout.getTabAt(0).getText());
        assertEquals("News", screen.tabLayout.getTabAt(1).getText());
        until("match info", () -> AppHost.texts(screen.viewPager).contains("Wankhede Stadium, Mumbai"));
        screen.tabLayout.getTabAt(1).select();
        until("news", () -> AppHost.texts(screen.viewPager).contains("Sri Lanka chase on in Mirpur"));
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void unreadableDateIsShownAsSentAndHeaderReloadsEvery30SecondsWhileShown() throws Exception {
        match.put("date", "Date to be announced");
        BackendServer.setData(data.toString());
        ActivityController<UpcomingDetail> controller = open("2001");
        UpcomingDetail screen = controller.get();
        AppHost.waitFor("header", () -> screen.statusView.getText().toString().equals("Date to be announced"));
        // Exactly one pending message on the screen's handler means one periodic reload is
        // scheduled, not several.
        assertEquals("one reload chain", 1, AppHost.pending(screen.handler));
        // Baseline number of request queues: the reloads must reuse the screen's queue rather than
        // create a new one each time.
        long queues = AppHost.requestQueues();

        match.put("date", "2026-12-18 20:00:00");
        BackendServer.setData(data.toString());
        // Advances the clock by one reload period, so the new date can only arrive through the
        // reload.
        AppHost.wait(Duration.ofSeconds(30));
        // 20:00 plus 5:30 crosses midnight, giving 01:30 AM on the following day.
        AppHost.waitFor("first reload", () -> screen.statusView.getText().toString().equals("19 Dec 2026, 01:30 AM"));
        match.put("away_name", "Australia XI");
        BackendServer.setData(data.toString());
        AppHost.wait(Duration.ofSeconds(30));
        AppHost.waitFor("second reload", () -> screen.scoreView.getText().toString().equals("Australia XI"));
        assertEquals("no new request queue", queues, AppHost.requestQueues());

        // After pause no reload may run: three periods pass, yet the away name stays as it was
        // last loaded.
        controller.pause();
        match.put("away_name", "Australia A");
        BackendServer.setData(data.toString());
        AppHost.wait(Duration.ofSeconds(90));
        settle();
        assertEquals("Australia XI", screen.scoreView.getText().toString());
    }
}
