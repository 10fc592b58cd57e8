/*
 * Checks the main screen's three match lists: upcoming, live and finished. The static builders
 * write match JSON with single quotes, which matches turns into double quotes before handing it to
 * BackendServer. setUp serves one match of each state with the default zone set to Asia/Dhaka, and
 * tearDown restores the zone. Tests launch main, switch tabs through tab and wait on list sizes,
 * empty texts and error cards. They check that each list keeps one refresh chain on its handler,
 * stops refreshing after an error and restarts after a retry. open clicks a first row with a test
 * interstitial and returns the started detail intent.
 */
package com.velbemex.criclive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.TimeZone;

import ads.AdsInitializer;
import app.matches.FinishedMatchesFragment;
import app.matches.LiveMatchesFragment;
import app.matches.UpcomingMatchesFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MatchTabsTest {
    /**
     * Logo address prefix; each logo is this plus the team name, which the extras checks rebuild.
     */
    static final String LOGO = "https://api.example/logo/";
    /**
     * Device zone at construction, put back in tearDown.
     */
    final TimeZone zone = TimeZone.getDefault();
    MainActivity main;

    static String upcoming(String id, String home, String date) {
        // Upcoming match with a given home team; the away team is always Nepal.
        return "{'match_id':'" + id + "','state':'upcoming','round':'T20','date':'" + date + "','venue':'Gymkhana','home_name':'"
                + home + "','home_logo':'" + LOGO + home + "','away_name':'Nepal','away_logo':'" + LOGO + "Nepal'}";
    }

    static String played(String id, String state, String date, String first, String second) {
        // id + 1 and id + 2 are string joins, so match l1 gets innings ids l11 and l12.
        return "{'match_id':'" + id + "','state':'" + state + "','round':'ODI','date':'" + date + "','first_innings':" + innings(id + 1, first)
                + ",'second_innings':" + innings(id + 2, second) + "}";
    }

    static String innings(String id, String team) {
        return "{'id':'" + id + "','team_name':'" + team + "','team_logo':'" + LOGO + team + "','score':'150','wicket':'3','over':'20.0'}";
    }

    static void matches(String... items) {
        // Every single quote becomes a double quote, so no value may contain an apostrophe; with
        // no items the served list is empty.
        BackendServer.setData(("{'matches':[" + String.join(",", items) + "]}").replace('\'', '"'));
    }

    @Before
    public void setUp() {
        AppHost.boot();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        matches(upcoming("u1", "Kenya", "2026-12-18 13:30:00"), played("l1", "live", "2026-12-16 13:00:00", "Oman", "Namibia"),
                played("f1", "finished", "2026-12-10 20:15:00", "Scotland", "Canada"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    <T> T tab(int position, Class<T> type) {
        main.tabLayout.getTabAt(position).select();
        // The pager must follow the tab selection.
        assertEquals(position, main.viewPager.getCurrentItem());
        AppHost.waitFor(type.getSimpleName(), () -> AppHost.fragment(main, type) != null);
        return AppHost.fragment(main, type);
    }

    @Test
    public void tabsListTheMatchesWithDatesInTheDeviceZone() {
        // Counted before launch; the last check expects exactly one new queue for all three tabs.
        long queues = AppHost.requestQueues();
        main = AppHost.launch();
        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        AppHost.waitFor("upcoming", () -> upcoming.matches.size() == 1);
        // One pending callback means a single refresh chain, not one per load.
        assertEquals("one refresh chain", 1, AppHost.pending(upcoming.handler));
        String rows = AppHost.texts(AppHost.layOut(upcoming.recyclerView));
        // The fixture's 13:30 shows as 07:30 PM, six hours later in the Dhaka zone.
        assertTrue(rows, rows.contains("Kenya") && rows.contains("Nepal") && rows.contains("18 Dec 2026, 07:30 PM"));

        LiveMatchesFragment live = tab(1, LiveMatchesFragment.class);
        AppHost.waitFor("live", () -> live.matches.size() == 1);
        assertEquals("one refresh chain", 1, AppHost.pending(live.handler));
        rows = AppHost.texts(AppHost.layOut(live.recyclerView));
        assertTrue(rows, rows.contains("Oman") && rows.contains("Namibia"));

        FinishedMatchesFragment finished = tab(2, FinishedMatchesFragment.class);
        AppHost.waitFor("finished", () -> finished.matches.size() == 1);
        assertEquals("one refresh chain", 1, AppHost.pending(finished.handler));
        rows = AppHost.texts(AppHost.layOut(finished.recyclerView));
        // 20:15 plus six hours crosses midnight, so the shown date moves one day on, at 02:15 AM.
        assertTrue(rows, rows.contains("Scotland") && rows.contains("Canada") && rows.contains("11 Dec 2026, 02:15 AM"));

        // Moving the pager back must move the tab selection too.
        main.viewPager.setCurrentItem(0, false);
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertEquals("the app's one request queue", queues + 1, AppHost.requestQueues());
    }

    @Test
    public void emptyAnswersShowTheEmptyTexts() {
        matches();
        main = AppHost.launch();
        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        // An empty list shows emptyText and hides the recycler.
        AppHost.waitFor("upcoming empty text", () -> upcoming.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, upcoming.recyclerView.getVisibility());
        LiveMatchesFragment live = tab(1, LiveMatchesFragment.class);
        AppHost.waitFor("live empty text", () -> live.emptyView.getVisibility() == View.VISIBLE);
        FinishedMatchesFragment finished = tab(2, FinishedMatchesFragment.class);
        AppHost.waitFor("finished empty text", () -> finished.emptyView.getVisibility() == View.VISIBLE);
        // Empty is not an error, so the error card stays hidden.
        assertEquals(View.GONE, finished.errorCard.getVisibility());
    }

    @Test
    public void upcomingErrorShowsTheCardAndStopsRefreshUntilRetryLoads() {
        BackendServer.setFailing("upcoming.php", true);
        main = AppHost.launch();
        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        AppHost.waitFor("error card", () -> upcoming.errorCard.getVisibility() == View.VISIBLE);
        // Even past the minute after an error the refresh task stays unscheduled, and the spinner
        // is hidden.
        AppHost.wait(Duration.ofSeconds(61));
        assertFalse(upcoming.handler.hasCallbacks(upcoming.refreshTask));
        assertEquals(View.GONE, upcoming.progressBar.getVisibility());

        BackendServer.setFailing("upcoming.php", false);
        upcoming.retryButton.performClick();
        // The retry hides the card straight away.
        assertEquals(View.GONE, upcoming.errorCard.getVisibility());
        AppHost.waitFor("retried list", () -> upcoming.matches.size() == 1 && upcoming.recyclerView.getVisibility() == View.VISIBLE);

        matches(upcoming("u1", "Kenya", "2026-12-18 13:30:00"), upcoming("u2", "Uganda", "2026-12-19 13:30:00"));
        // After a successful retry the minute refresh runs again and picks up the second match.
        AppHost.wait(Duration.ofSeconds(60));
        AppHost.waitFor("auto refresh", () -> upcoming.matches.size() == 2);
    }

    @Test
    public void liveAndFinishedErrorsShowTheCardAndStopRefreshUntilRetryLoads() {
        BackendServer.setFailing("live.php", true);
        BackendServer.setFailing("finished.php", true);
        main = AppHost.launch();
        LiveMatchesFragment live = tab(1, LiveMatchesFragment.class);
        AppHost.waitFor("live error card", () -> live.errorCard.getVisibility() == View.VISIBLE);
        // As with upcoming, an error leaves no refresh scheduled, and a successful retry schedules
        // it again.
        assertFalse(live.handler.hasCallbacks(live.refreshRunnable));
        BackendServer.setFailing("live.php", false);
        live.retryButton.performClick();
        AppHost.waitFor("live list", () -> live.matches.size() == 1 && live.recyclerView.getVisibility() == View.VISIBLE);
        assertTrue(live.handler.hasCallbacks(live.refreshRunnable));

        FinishedMatchesFragment finished = tab(2, FinishedMatchesFragment.class);
        AppHost.waitFor("finished error card", () -> finished.errorCard.getVisibility() == View.VISIBLE);
        assertFalse(finished.handler.hasCallbacks(finished.refreshRunnable));
        BackendServer.setFailing("finished.php", false);
        finished.retryButton.performClick();
        AppHost.waitFor("finished list", () -> finished.matches.size() == 1 && finished.recyclerView.getVisibility() == View.VISIBLE);
        assertTrue(finished.handler.hasCallbacks(finished.refreshRunnable));
    }

    Intent open(RecyclerView list) {
        // Puts a test interstitial in place so the row click requests one show, counted by
        // getShowRequestCount; its callback setter does nothing.
        AdsInitializer.getInstance(main).interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        int shown = InterstitialAd.getShowRequestCount();
        AppHost.layOut(list).getChildAt(0).performClick();
        assertEquals(shown + 1, InterstitialAd.getShowRequestCount());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirDetailScreenWithTheMatchAndAnInterstitial() {
        main = AppHost.launch();
        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        AppHost.waitFor("upcoming", () -> upcoming.matches.size() == 1);
        Intent detail = open(upcoming.recyclerView);
        assertEquals(UpcomingDetail.class.getName(), detail.getComponent().getClassName());
        // Upcoming rows send match_id with home_logo and away_logo.
        assertEquals("u1 " + LOGO + "Kenya " + LOGO + "Nepal",
                detail.getStringExtra("match_id") + " " + detail.getStringExtra("home_logo") + " " + detail.getStringExtra("away_logo"));

        LiveMatchesFragment live = tab(1, LiveMatchesFragment.class);
        AppHost.waitFor("live", () -> live.matches.size() == 1);
        detail = open(live.recyclerView);
        assertEquals(LiveMatchDetail.class.getName(), detail.getComponent().getClassName());
        // Live rows also send frist_innings_id and second_innings_id, here l11 and l12 from the
        // innings builder.
        assertEquals("l1 l11 l12 " + LOGO + "Oman " + LOGO + "Namibia", detail.getStringExtra("match_id") + " " + detail.getStringExtra("frist_innings_id")
                + " " + detail.getStringExtra("second_innings_id") + " " + detail.getStringExtra("first_logo") + " " + detail.getStringExtra("second_logo"));

        FinishedMatchesFragment finished = tab(2, FinishedMatchesFragment.class);
        AppHost.waitFor("finished", () -> finished.matches.size() == 1);
        detail = open(finished.recyclerView);
        assertEquals(FinishedMatchDetail.class.getName(), detail.getComponent().getClassName());
        // Finished rows send match_id with first_logo and second_logo, built from the innings team
        // names.
        assertEquals("f1 " + LOGO + "Scotland " + LOGO + "Canada",
                detail.getStringExtra("match_id") + " " + detail.getStringExtra("first_logo") + " " + detail.getStringExtra("second_logo"));
    }
}
