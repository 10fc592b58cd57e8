/*
 * Drives the live match screen for match 1001 and checks its three innings tabs. Each test edits
 * the fixture JSON held in data and second, pushes it with serve, then opens the screen through
 * load or open. Those helpers build the launch intent, pick a tab and poll page until that exact
 * fragment class has both tables loaded. AppHost.wait advances simulated time to trigger the
 * minute reload. The tests then read visibility, extras text, row texts and item lists straight
 * from the fragment fields.
 */
package com.velbemex.criclive.LiveMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velbemex.criclive.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.livematch.InningsDetailFragment;
import app.livematch.ScorecardFragment;
import app.ui.UserSession;
import backend.BackendServer;
import live.LiveFragment;

/** The live screen's Live, 1st Innings and 2nd Innings tabs. */
@RunWith(RobolectricTestRunner.class)
public class InningsTabsTest {
    /**
     * Whole fixture; tests edit it and then call serve so the backend is given the edited text.
     */
    JSONObject data;
    /**
     * Match 1001's second_innings object inside data, so edits made here are part of what serve
     * sends.
     */
    JSONObject second;
    LiveMatchDetail screen;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        // Puts an issued token into the session before any screen opens, so requests made by the
        // pages find auth_token already set.
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
        data = AppHost.data();
        second = AppHost.match(data, "1001").getJSONObject("second_innings");
    }

    private void serve() throws Exception {
        BackendServer.setData(data.toString());
    }

    /** Opens match 1001 as open does, but returns as soon as the tables have loaded. */
    private <T extends InningsDetailFragment> T load(int tab, Class<T> type, String secondId) {
        // Extras mirror what a live row sends, including the frist_innings_id key as spelled; a
        // null secondId is the case of a match without a second innings yet.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), LiveMatchDetail.class).putExtra("match_id", "1001")
                .putExtra("frist_innings_id", "6001").putExtra("second_innings_id", secondId)
                .putExtra("first_logo", "https://api.example/images/teams/ban.png")
                .putExtra("second_logo", "https://api.example/images/teams/sl.png");
        screen = Robolectric.buildActivity(LiveMatchDetail.class, row).setup().get();
        // Waits for all five tabs so getTabAt below does not return null for a tab not yet added.
        AppHost.waitFor("tabs", () -> screen.tabLayout.getTabCount() == 5);
        screen.tabLayout.getTabAt(tab).select();
        // page is queried again on each poll because the fragment may not exist yet; returning
        // here, without open's extra second, leaves the page loaded but not yet revealed.
        AppHost.waitFor(type.getSimpleName(), () -> page(type) != null && page(type).battingLoaded && page(type).bowlingLoaded);
        return page(type);
    }

    /** Opens match 1001 with the extras of its live row, selects a tab and waits for its tables. */
    private <T extends InningsDetailFragment> T open(int tab, Class<T> type, String secondId) {
        T page = load(tab, type, secondId);
        // One more simulated second lets what the page does after both tables load run before the
        // caller checks visibility.
        AppHost.wait(Duration.ofSeconds(1));
        return page;
    }

    private <T> T page(Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Exact class match, not instanceof, because LiveFragment and ScorecardFragment extend
            // InningsDetailFragment and must not be returned when the plain InningsDetailFragment
            // is asked for.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String rows(InningsDetailFragment page) {
        // Lays out both recyclers so their rows are bound, then joins batting text and bowling
        // text for one contains check.
        return AppHost.texts(AppHost.layOut(page.battingRecycler)) + AppHost.texts(AppHost.layOut(page.bowlingRecycler));
    }

    @Test
    public void eachInningsTabShowsItsBattingAndBowlingTables() {
        // With a second innings id the Live tab shows that innings, with extras 6 run, while tab 1
        // below shows the first innings with 9 run.
        LiveFragment live = open(0, LiveFragment.class, "6002");
        assertEquals(View.VISIBLE, live.contentScroll.getVisibility());
        assertEquals(View.GONE, live.progressBar.getVisibility());
        assertEquals("6 run", live.extrasText.getText().toString());
        String rows = rows(live);
        assertTrue(rows, rows.contains("Kamindu Silva *") && rows.contains("Mustafiz Uddin"));

        screen.tabLayout.getTabAt(1).select();
        AppHost.waitFor("1st innings", () -> page(ScorecardFragment.class) != null && page(ScorecardFragment.class).bowlingLoaded);
        AppHost.wait(Duration.ofSeconds(1));
        assertEquals("9 run", page(ScorecardFragment.class).extrasText.getText().toString());
        rows = rows(page(ScorecardFragment.class));
        assertTrue(rows, rows.contains("Tanzid Rahman") && rows.contains("Matheesha Herath"));

        // Tab 2 is the plain InningsDetailFragment, found only because page compares exact
        // classes; it also shows the second innings.
        assertEquals("6 run", open(2, InningsDetailFragment.class, "6002").extrasText.getText().toString());
        // Before a second innings exists, the Live tab shows the first.
        assertEquals("9 run", open(0, LiveFragment.class, null).extrasText.getText().toString());
    }

    @Test
    public void emptyTablesShowTheWicketsTextAndStopPolling() throws Exception {
        // Keeps the original batting rows so they can be served again later.
        JSONArray batting = second.getJSONArray("bating_data");
        second.put("bating_data", new JSONArray()).put("bowling_data", new JSONArray());
        serve();
        LiveFragment live = open(0, LiveFragment.class, "6002");
        assertEquals(View.VISIBLE, live.wicketsText.getVisibility());
        assertEquals(View.GONE, live.contentScroll.getVisibility());

        // Batting comes back, yet after two simulated minutes battingItems is still empty, so
        // polling ended once both tables had answered empty.
        second.put("bating_data", batting);
        serve();
        AppHost.wait(Duration.ofMinutes(2));
        // The real sleep and the zero wait give any late answer time to arrive and be applied
        // before the check.
        Thread.sleep(500);
        AppHost.wait(Duration.ZERO);
        assertTrue(live.battingItems.isEmpty());
    }

    @Test
    public void anErrorShowsTheStatusCardAndRetryLoadsBothAgain() {
        BackendServer.setFailing("secondinningsbating.php", true);
        BackendServer.setFailing("secondinningsball.php", true);
        LiveFragment live = open(0, LiveFragment.class, "6002");
        assertEquals(View.VISIBLE, live.statusCard.getVisibility());
        assertEquals(View.GONE, live.contentScroll.getVisibility());

        BackendServer.setFailing("secondinningsbating.php", false);
        BackendServer.setFailing("secondinningsball.php", false);
        live.retryButton.performClick();
        AppHost.waitFor("both tables", () -> live.battingLoaded && live.bowlingLoaded);
        AppHost.wait(Duration.ofSeconds(1));
        assertEquals(View.GONE, live.statusCard.getVisibility());
        assertEquals(View.VISIBLE, live.contentScroll.getVisibility());
        // Both lists hold the fixture's five second-innings rows once the retry succeeds.
        assertEquals(5, live.battingItems.size());
        assertEquals(5, live.bowlingItems.size());
    }

    @Test
    public void shownTablesReloadEveryMinute() throws Exception {
        LiveFragment live = open(0, LiveFragment.class, "6002");
        // Queue count before the reload; an equal count afterwards means the reload reused an
        // existing queue.
        long queues = AppHost.requestQueues();
        // Row 3's score and bowler 0's wickets both change, so the reload can be seen in each
        // list.
        second.getJSONArray("bating_data").getJSONObject(3).put("score", "30");
        second.getJSONArray("bowling_data").getJSONObject(0).put("wicket", "2");
        serve();
        AppHost.wait(Duration.ofSeconds(60));
        AppHost.waitFor("the reload", () -> "30".equals(live.battingItems.get(3).score) && "2".equals(live.bowlingItems.get(0).wickets));
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        AppHost.wait(Duration.ofSeconds(1));

        leaveAndExpectNoReload(live, "30");
    }

    @Test
    public void leavingATabBeforeItsTablesAreRevealedStopsItsPolling() throws Exception {
        // The expected score is whatever was loaded, since no edit is served before leaving.
        LiveFragment live = load(0, LiveFragment.class, "6002");
        leaveAndExpectNoReload(live, live.battingItems.get(3).score);
    }

    /** The user moves to the Lineup tab, a score changes and 65 s pass: the left tab asks for nothing. */
    private void leaveAndExpectNoReload(LiveFragment live, String score) throws Exception {
        // Tab 3 is Lineup; the zero wait runs the tab change before the edit is served.
        screen.tabLayout.getTabAt(3).select();
        AppHost.wait(Duration.ZERO);
        second.getJSONArray("bating_data").getJSONObject(3).put("score", "34");
        serve();
        // 65 simulated seconds pass the one-minute reload period, so a poll still running would
        // have fetched 34.
        AppHost.wait(Duration.ofSeconds(65));
        Thread.sleep(500);
        AppHost.wait(Duration.ZERO);
        assertEquals(score, live.battingItems.get(3).score);
    }
}
