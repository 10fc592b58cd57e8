/*
 * Runs one end-to-end test from launch to MainActivity and through its three match tabs, upcoming,
 * live and finished, checking that each tab's fragment fills its list and shows the expected
 * teams. Live and finished fragments are looked up only after their tab is selected and the
 * fragment is found, and their match lists are checked for null before their size is read.
 */
package com.velbemex.criclive;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.matches.FinishedMatchesFragment;
import app.matches.LiveMatchesFragment;
import app.matches.MatchViewHolder;
import app.matches.UpcomingMatchesFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        AppHost.boot();
    }

    @Test
    public void launcherReachesMainActivityWhoseTabsShowTheMatches() {
        MainActivity main = AppHost.launch();

        UpcomingMatchesFragment upcoming = AppHost.fragment(main, UpcomingMatchesFragment.class);
        // The upcoming list is read without a null check, since this fragment is there when
        // MainActivity launches.
        AppHost.waitFor("upcoming matches", () -> upcoming.matches.size() == 3);
        String rows = AppHost.texts(AppHost.layOut(upcoming.recyclerView));
        assertTrue(rows, rows.contains("India") && rows.contains("Australia") && rows.contains("South Africa"));
        MatchViewHolder row = (MatchViewHolder) upcoming.recyclerView.findViewHolderForAdapterPosition(0);
        // Logos load separately from the row text, so the test waits until both drawables are set.
        AppHost.until("the row's logos", () -> row.homeLogo.getDrawable() != null && row.awayLogo.getDrawable() != null);

        main.tabLayout.getTabAt(1).select();
        // Selecting a tab does not put its fragment in place at once, hence the wait before
        // looking it up.
        AppHost.waitFor("live tab", () -> AppHost.fragment(main, LiveMatchesFragment.class) != null);
        LiveMatchesFragment live = AppHost.fragment(main, LiveMatchesFragment.class);
        // The list stays null until the live data has arrived, so both conditions are checked.
        AppHost.waitFor("live matches", () -> live.matches != null && live.matches.size() == 2);
        rows = AppHost.texts(AppHost.layOut(live.recyclerView));
        assertTrue(rows, rows.contains("Bangladesh") && rows.contains("Afghanistan"));

        main.tabLayout.getTabAt(2).select();
        AppHost.waitFor("finished tab", () -> AppHost.fragment(main, FinishedMatchesFragment.class) != null);
        FinishedMatchesFragment finished = AppHost.fragment(main, FinishedMatchesFragment.class);
        // The finished tab is expected to hold three matches, checked the same way as the live
        // tab.
        AppHost.waitFor("finished matches", () -> finished.matches != null && finished.matches.size() == 3);
        rows = AppHost.texts(AppHost.layOut(finished.recyclerView));
        assertTrue(rows, rows.contains("England") && rows.contains("Pakistan"));
    }
}
