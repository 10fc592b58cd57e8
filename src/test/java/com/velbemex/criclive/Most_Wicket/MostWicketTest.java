/*
 * Runs the same checks as the most-runs tests against the most-wickets activity and its topwicket
 * endpoint. It covers the loaded list, the back button, the error card with retry, and the empty
 * and malformed cases. Setup boots the host and saves an issued token first, and open waits for
 * the progress bar to go before anything is asserted.
 */
package com.velbemex.criclive.Most_Wicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velbemex.criclive.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MostWicketTest {
    @Before
    public void setUp() {
        AppHost.boot();
        // Committed before the activity exists so its first request carries a valid token.
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
    }

    MostWicket open() {
        MostWicket screen = Robolectric.buildActivity(MostWicket.class).setup().get();
        // The wait ends on either outcome, since the progress bar is hidden after both success and
        // error.
        AppHost.waitFor("most wickets", () -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsEachPlayersFiguresAndBackReturns() {
        MostWicket screen = open();
        assertEquals(10, screen.items.size());
        assertEquals(View.VISIBLE, screen.container.getVisibility());
        String rows = AppHost.texts(AppHost.layOut(screen.recyclerView));
        // The first row starts with the top player's name and then the team, each on its own text
        // line.
        assertTrue(rows, rows.startsWith("Rashid Mangal\nAfghanistan\n"));
        // Newlines on both sides force each figure to be a complete text view; the decimal figure
        // shows that the screen keeps one decimal place.
        for (String figure : new String[] {"\n5\n", "\n20.0\n", "\n118\n", "\n13\n"}) {
            assertTrue(figure + " in " + rows, rows.contains(figure));
        }
        screen.findViewById(com.velbemex.criclive.R.id.backbtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void errorShowsTheCardAndRetryLoadsAgain() {
        BackendServer.setFailing("topwicket.php", true);
        // Taken before open so that the expected total of one more queue covers the first load,
        // and the retry adds nothing.
        long queues = AppHost.requestQueues();
        MostWicket screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.container.getVisibility());

        BackendServer.setFailing("topwicket.php", false);
        screen.retryButton.performClick();
        // The card is hidden as soon as retry is clicked, before the reload finishes.
        assertEquals(View.GONE, screen.card.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        AppHost.waitFor("reload", () -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals("the app's one request queue", queues + 1, AppHost.requestQueues());
        assertEquals(10, screen.items.size());
        assertEquals(View.VISIBLE, screen.container.getVisibility());
    }

    @Test
    public void emptyListShowsTheMessageAndAMalformedRowTheCard() {
        BackendServer.setData("{\"most_wickets\":[]}");
        MostWicket screen = open();
        assertEquals(View.VISIBLE, screen.messageView.getVisibility());
        assertEquals(View.GONE, screen.card.getVisibility());

        // A row missing its numeric fields makes the whole load fail, so the error card shows and
        // the list container stays hidden.
        BackendServer.setData("{\"most_wickets\":[{\"player\":\"A\",\"team\":\"B\"}]}");
        screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.container.getVisibility());
    }
}
