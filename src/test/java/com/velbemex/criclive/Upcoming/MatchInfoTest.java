/*
 * Tests the info tab of an upcoming match's detail screen. setUp loads the backend fixture as JSON
 * and keeps match 2002 from it, so a test edits that object and pushes the whole data back with
 * setData before opening the screen. info opens the detail activity and waits for its details
 * fragment. shown turns a set of rows into one string for a single comparison.
 */
package com.velbemex.criclive.Upcoming;

import static com.velbemex.criclive.AppHost.data;
import static com.velbemex.criclive.AppHost.match;
import static com.velbemex.criclive.AppHost.until;
import static com.velbemex.criclive.Upcoming.UpcomingScreens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.velbemex.criclive.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.match.MatchDetailsFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {
    JSONObject data;
    JSONObject match;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        data = data();
        // Holds part of data, so edits to match show up when data is serialised.
        match = match(data, "2002");
    }

    static MatchDetailsFragment info(String id) throws Exception {
        UpcomingDetail screen = open(id).get();
        until("info tab", () -> AppHost.fragment(screen, MatchDetailsFragment.class) != null);
        return AppHost.fragment(screen, MatchDetailsFragment.class);
    }

    static String shown(View... rows) {
        StringBuilder out = new StringBuilder();
        for (View row : rows) {
            // A visible row becomes its text with newlines turned into spaces, a hidden row
            // becomes a dash, and each entry ends with a bar; for example a visible toss row and a
            // hidden venue row give the toss text, then a bar, then a dash and a bar.
            out.append(row.getVisibility() == View.VISIBLE ? AppHost.texts(row).replace('\n', ' ') : "-").append('|');
        }
        return out.toString();
    }

    @Test
    public void infoShowsTossVenueAndUmpiresAndHidesEachEmptyRow() throws Exception {
        // Empty venue and empty second umpire name must hide those two rows, which show as dashes
        // in the expected string.
        match.put("venue", "");
        // The keys are spelt as the fixture and the screen spell them.
        match.getJSONObject("info").put("toos_win_team", "England, elected to bat").put("second_umppire_name", "");
        BackendServer.setData(data.toString());
        MatchDetailsFragment info = info("2002");
        until("info", () -> info.contentLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, info.loadingBar.getVisibility());
        assertEquals("Toss England, elected to bat |-|Umpire Martin Ellerby - Bowler's End Umpire |-|Umpire Peter Calder - Third Umpire |",
                shown(info.tossWinnerRow, info.venueRow, info.bowlerUmpireRow, info.squareLegUmpireRow, info.thirdUmpireRow));
    }

    @Test
    public void failedOrUnsuccessfulInfoShowsRetryCardAndRetryLoadsInfoAndVotesAgain() throws Exception {
        BackendServer.setFailing("upcominginfo.php", true);
        MatchDetailsFragment info = info("2002");
        until("retry card", () -> info.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.contentLayout.getVisibility());
        assertEquals(View.GONE, info.loadingBar.getVisibility());

        // Counted after the first failed load, so the retry must reuse the queue.
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("upcominginfo.php", false);
        // Votes of 1, 1 and 1 total 3, so the home share of 1 in 3 is shown as 33%, which tells
        // the test that the votes were reloaded too.
        match.put("votes", new JSONObject().put("home", 1).put("away", 1).put("draws", 1));
        BackendServer.setData(data.toString());
        info.retryButton.performClick();
        assertEquals(View.GONE, info.retryCard.getVisibility());
        until("info", () -> info.contentLayout.getVisibility() == View.VISIBLE && info.homePercentText.getText().toString().equals("33%"));
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        assertEquals(View.GONE, info.retryCard.getVisibility());
        // The reloaded data still holds the empty venue from nothing here, so the venue row is
        // visible again.
        assertEquals(View.VISIBLE, info.venueRow.getVisibility());

        // The info endpoint now answers with success false, and the fragment treats that like a
        // failed request and shows the retry card.
        data.getJSONObject("endpoints").getJSONObject("upcominginfo.php").getJSONObject("body").put("success", false);
        BackendServer.setData(data.toString());
        info.retryButton.performClick();
        until("retry card", () -> info.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.contentLayout.getVisibility());
    }
}
