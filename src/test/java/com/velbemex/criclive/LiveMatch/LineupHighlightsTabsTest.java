/*
 * Opens the live match screen for match 1001 and checks its Lineup tab at position 3 and
 * Highlights tab at position 4. open builds the launch intent with the innings extras, waits for
 * the tab bar, selects a tab and polls AppHost.fragment until the requested page exists. Tests
 * edit the lineup fixture or replace the served data outright, and toggle endpoint failures on
 * BackendServer. They then wait on view visibility and compare request queue counts to show that a
 * retry reuses the existing queue.
 */
package com.velbemex.criclive.LiveMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velbemex.criclive.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.highlights.HighlightItem;
import app.livematch.LineupFragment;
import app.ui.UserSession;
import backend.BackendServer;
import highlight.HighlightFragment;

/** The live screen's Lineup and Highlights tabs (the same pages as on the finished screen). */
@RunWith(RobolectricTestRunner.class)
public class LineupHighlightsTabsTest {
    JSONObject data;
    /**
     * Match 1001's lineup object inside data; edits take effect once data is set on the backend
     * again.
     */
    JSONObject lineup;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
        data = AppHost.data();
        lineup = AppHost.match(data, "1001").getJSONObject("lineup");
    }

    /** Opens match 1001 with the extras of its live row and selects a tab. */
    private <T> T open(int tab, Class<T> type) {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), LiveMatchDetail.class).putExtra("match_id", "1001")
                .putExtra("frist_innings_id", "6001").putExtra("second_innings_id", "6002");
        LiveMatchDetail screen = Robolectric.buildActivity(LiveMatchDetail.class, row).setup().get();
        AppHost.waitFor("tabs", () -> screen.tabLayout.getTabCount() == 5);
        screen.tabLayout.getTabAt(tab).select();
        // Only waits for the fragment to exist; each test then waits on its own view state.
        AppHost.waitFor(type.getSimpleName(), () -> AppHost.fragment(screen, type) != null);
        return AppHost.fragment(screen, type);
    }

    /**
     * Builds a team entry whose players are named Player 0, Player 1 and so on; a null name or
     * logo leaves that key out, because org.json's put removes a key given null.
     */
    private static JSONObject team(String name, String logo, int players) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < players; i++) {
            list.put(new JSONObject().put("name", "Player " + i));
        }
        return new JSONObject().put("name", name).put("logo", logo).put("players", list);
    }

    @Test
    public void lineupTabShowsBothTeamsAndTheirPlayers() {
        LineupFragment page = open(3, LineupFragment.class);
        AppHost.waitFor("the lineup", () -> page.contentScroll.getVisibility() == View.VISIBLE);
        assertEquals("Bangladesh", page.homeName.getText().toString());
        assertEquals("Sri Lanka", page.awayName.getText().toString());
        // Rows of both teams share one adapter, 22 for the fixture lineup.
        assertEquals(22, page.recyclerView.getAdapter().getItemCount());
        String rows = AppHost.texts(AppHost.layOut(page.recyclerView));
        assertTrue(rows, rows.contains("Tanzid Rahman") && rows.contains("31 (24)"));
        assertEquals(View.GONE, page.statusText.getVisibility());
    }

    @Test
    public void anIncompleteLineupShowsTheInfoText() throws Exception {
        // An away team with no players makes the lineup incomplete.
        lineup.put("away_team", team("Sri Lanka", "sl.png", 0));
        BackendServer.setData(data.toString());
        LineupFragment page = open(3, LineupFragment.class);
        AppHost.waitFor("the info text", () -> page.statusText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.contentScroll.getVisibility());

        JSONObject home = team("Bangladesh", "ban.png", 1);
        // isValidLineup needs both teams, each with a name, a logo and at least one player; each
        // false case below drops exactly one of these.
        assertTrue(LineupFragment.isValidLineup(new JSONObject().put("home_team", home).put("away_team", team("A", "a.png", 1))));
        assertFalse(LineupFragment.isValidLineup(new JSONObject().put("home_team", home)));
        assertFalse(LineupFragment.isValidLineup(new JSONObject().put("home_team", home).put("away_team", team(null, "a.png", 1))));
        assertFalse(LineupFragment.isValidLineup(new JSONObject().put("home_team", home).put("away_team", team("A", null, 1))));
        assertFalse(LineupFragment.isValidLineup(new JSONObject().put("home_team", home).put("away_team", team("A", "a.png", 0))));
    }

    @Test
    public void lineupErrorShowsTheStatusCardAndRetryReloads() {
        BackendServer.setFailing("lineup.php", true);
        LineupFragment page = open(3, LineupFragment.class);
        AppHost.waitFor("the status card", () -> page.statusCard.getVisibility() == View.VISIBLE);
        // Taken once the error shows, so an equal count after the retry means the retry reused the
        // queue.
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("lineup.php", false);
        page.retryButton.performClick();
        // The card hides at once on click, before any answer arrives.
        assertEquals(View.GONE, page.statusCard.getVisibility());
        AppHost.waitFor("the lineup", () -> page.contentScroll.getVisibility() == View.VISIBLE);
        assertEquals("no new request queue", queues, AppHost.requestQueues());
    }

    @Test
    public void highlightsTabListsTheMatchHighlightsWithAnAdAfterEveryFifth() throws Exception {
        // One video belongs to another match and must be filtered out; the six after it belong to
        // match 1001.
        JSONArray videos = new JSONArray().put(new JSONObject().put("match_id", "901").put("title", "Other match")
                .put("date", "2026-12-01").put("thumbnail", "t.png").put("video_url", "https://v.example/0"));
        for (int i = 1; i <= 6; i++) {
            videos.put(new JSONObject().put("match_id", "1001").put("title", "Clip " + i)
                    .put("date", "2026-12-16").put("thumbnail", "t.png").put("video_url", "https://v.example/" + i));
        }
        // Replaces the whole served data with just the highlights list.
        BackendServer.setData(new JSONObject().put("highlights", videos).toString());
        HighlightFragment page = open(4, HighlightFragment.class);
        AppHost.waitFor("the highlights", () -> page.contentLayout.getVisibility() == View.VISIBLE);
        // Six clips plus one ad after the fifth: clips fill indices 0 to 4, the ad sits at 5 and
        // Clip 6 at 6, giving 7 items.
        assertEquals(7, page.items.size());
        assertTrue(((HighlightItem) page.items.get(5)).isAd);
        String rows = AppHost.texts(AppHost.layOut(page.recycler));
        assertTrue(rows, rows.contains("Clip 1") && rows.contains("Clip 6") && !rows.contains("Other match"));
    }

    @Test
    public void highlightsErrorShowsTheStatusCardAndRetryReloads() {
        BackendServer.setFailing("matchhighlight.php", true);
        HighlightFragment page = open(4, HighlightFragment.class);
        AppHost.waitFor("the status card", () -> page.statusCard.getVisibility() == View.VISIBLE);
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("matchhighlight.php", false);
        page.retryButton.performClick();
        assertEquals(View.GONE, page.statusCard.getVisibility());
        // The live match has no highlights yet.
        AppHost.waitFor("the no-highlights text", () -> page.statusText.getVisibility() == View.VISIBLE);
        assertEquals("no new request queue", queues, AppHost.requestQueues());
    }
}
