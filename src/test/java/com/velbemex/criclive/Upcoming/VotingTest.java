/*
 * Robolectric tests of voting on the Info tab of match 2001. Each test starts from the detail
 * screen opened with a session token, with the VotePrefs record cleared and the initial counts on
 * screen. votes() flattens the four texts and the vote bar's segment weights into one string for
 * the assertions. counts() rewrites the match's counts on the backend so that a later loadVoting
 * shows them. Votes posted to voting.php accumulate on the backend for the whole test.
 */
package com.velbemex.criclive.Upcoming;

import static com.velbemex.criclive.AppHost.data;
import static com.velbemex.criclive.AppHost.match;
import static com.velbemex.criclive.AppHost.settle;
import static com.velbemex.criclive.AppHost.until;
import static com.velbemex.criclive.Upcoming.UpcomingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.LinearLayout;

import com.velbemex.criclive.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.match.MatchDetailsFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VotingTest {
    JSONObject data;
    MatchDetailsFragment info;
    SharedPreferences voted;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        data = data();
        UpcomingDetail screen = open("2001").get();
        until("info tab", () -> AppHost.fragment(screen, MatchDetailsFragment.class) != null);
        info = AppHost.fragment(screen, MatchDetailsFragment.class);
        // Mode 0 is MODE_PRIVATE; this is the preference file in which voted match ids are kept
        // under voted_list.
        voted = screen.getSharedPreferences("VotePrefs", 0);
        // Cleared before any click, so that a vote stored by an earlier test cannot make the
        // buttons refuse.
        voted.edit().clear().commit();
        until("votes", () -> info.totalVotesText.getText().toString().equals("Total Votes: 78"));
    }

    /** Total, home, draw and away as shown, then the bar's segments as their weights. */
    String votes() {
        StringBuilder out = new StringBuilder(info.totalVotesText.getText() + " " + info.homePercentText.getText() + " "
                + info.drawPercentText.getText() + " " + info.awayPercentText.getText() + " |");
        for (int i = 0; i < info.voteBar.getChildCount(); i++) {
            // Weights are read as ints; the bar has one child per nonzero share, so the number of
            // segments shows which shares are zero.
            out.append(' ').append((int) ((LinearLayout.LayoutParams) info.voteBar.getChildAt(i).getLayoutParams()).weight);
        }
        return out.toString();
    }

    void counts(int home, int away, int draws) throws Exception {
        // Replaces the votes object whole, so a type left out is counted as 0 by the backend.
        match(data, "2001").put("votes", new JSONObject().put("home", home).put("away", away).put("draws", draws));
        BackendServer.setData(data.toString());
    }

    @Test
    public void countsBecomeRoundedDownPercentagesWithTheDrawTakingTheRestAndABarOfTheNonZeroShares() throws Exception {
        // Of 78 votes, home (53%) and away (39%) are rounded down, and draw gets the rest: 100 -
        // 53 - 39 = 8.
        assertEquals("Total Votes: 78 53% 8% 39% | 53 8 39", votes());

        counts(0, 2, 1);
        info.loadVoting();
        until("new counts", () -> votes().startsWith("Total Votes: 3"));
        // Of 3 votes away has 2, which is 66.7% rounded down to 66, and draw takes the remaining
        // 34; the zero home share gets no bar segment.
        assertEquals("Total Votes: 3 0% 34% 66% | 34 66", votes());

        counts(0, 0, 0);
        info.loadVoting();
        until("no votes", () -> votes().startsWith("Total Votes: 0%"));
        // With no votes the string holds three 0% shares and the bar has no segments at all.
        assertEquals("Total Votes: 0% 0% 0% |", votes());
    }

    @Test
    public void aVoteIsCountedThenRememberedAndASecondVoteIsRefusedOnTheDevice() throws Exception {
        long queues = AppHost.requestQueues();
        info.homeVote.performClick();
        until("counted vote", () -> votes().startsWith("Total Votes: 79"));
        // Posting the vote reuses the existing request queue.
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        // The backend now has 79 votes: home rises from 53% to 54%, away stays at 39%, so draw
        // drops to 7.
        assertEquals("Total Votes: 79 54% 7% 39% | 54 7 39", votes());
        assertEquals(Collections.singleton("2001"), voted.getStringSet("voted_list", null));

        info.awayVote.performClick();
        // The refusal comes from voted_list alone: the toast is shown at once, and after settle
        // the counts are unchanged, so no second vote was counted.
        assertEquals("Already voted for this match!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("Total Votes: 79 54% 7% 39% | 54 7 39", votes());
    }

    @Test
    public void aFailedVoteIsNotRememberedAndCanBeRepeatedAndEachButtonPostsItsType() throws Exception {
        BackendServer.setFailing("voting.php", true);
        info.awayVote.performClick();
        until("failure", () -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        // A 500 answer must not add the match to voted_list, or the retry below would be refused.
        assertFalse(voted.contains("voted_list"));

        BackendServer.setFailing("voting.php", false);
        info.awayVote.performClick();
        until("away vote", () -> votes().startsWith("Total Votes: 79"));
        // Away rises from 39% to 40% of 79 while home falls to 53%, leaving 7% for draw.
        assertEquals("Total Votes: 79 53% 7% 40% | 53 7 40", votes());
        assertTrue(voted.getStringSet("voted_list", null).contains("2001"));

        // Clearing the record lets one more click through, and the backend count keeps growing to
        // 80.
        voted.edit().clear().commit();
        info.drawVote.performClick();
        until("draw vote", () -> votes().startsWith("Total Votes: 80"));
        // Of 80 votes, home is 52% and away 40%, and draw's 8% is what remains of 100.
        assertEquals("Total Votes: 80 52% 8% 40% | 52 8 40", votes());
    }
}
