/*
 * Drives the most-runs screen under Robolectric against the local backend fixture. Each test boots
 * the app host, stores a freshly issued auth token in the user session, then opens the activity
 * and waits until its load has settled. Failure flags and replacement data are set on the backend
 * before open, so the screen's first request already sees them.
 */
package com.velbemex.criclive.MostRun;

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
public class MostRunTest {
    @Before
    public void setUp() {
        AppHost.boot();
        // The token is committed before any activity is built, so the screen's first request can
        // find it in the session.
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
    }

    MostRun open() {
        MostRun screen = Robolectric.buildActivity(MostRun.class).setup().get();
        // A GONE progress bar marks the end of a load whether it succeeded or failed, so every
        // test reads a settled screen.
        AppHost.waitFor("most runs", () -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsEachPlayersFiguresAndBackReturns() {
        MostRun screen = open();
        assertEquals(10, screen.items.size());
        assertEquals(View.VISIBLE, screen.container.getVisibility());
        String rows = AppHost.texts(AppHost.layOut(screen.recyclerView));
        assertTrue(rows, rows.startsWith("Kane Whitfield\nNew Zealand\n"));
        // Each figure is wrapped in newlines so it must match one whole text view, not a slice of
        // a longer number or name.
        for (String figure : new String[] {"\n6\n", "\n312\n", "\n94.26\n", "\n88\n", "\n62.40\n"}) {
            assertTrue(figure + " in " + rows, rows.contains(figure));
        }
        // The back button has to finish the activity, not just hide views.
        screen.findViewById(com.velbemex.criclive.R.id.backbtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void errorShowsTheCardAndRetryLoadsAgain() {
        BackendServer.setFailing("topscore.php", true);
        // Counted before open, so the single extra queue expected later is the one made on the
        // first load; the retry must reuse it.
        long queues = AppHost.requestQueues();
        MostRun screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.container.getVisibility());

        BackendServer.setFailing("topscore.php", false);
        screen.retryButton.performClick();
        assertEquals(View.GONE, screen.card.getVisibility());
        // Retry clears the card and shows the progress bar at once, before any response arrives.
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        AppHost.waitFor("reload", () -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals("the app's one request queue", queues + 1, AppHost.requestQueues());
        assertEquals(10, screen.items.size());
        assertEquals(View.VISIBLE, screen.container.getVisibility());
    }

    @Test
    public void emptyListShowsTheMessageAndAMalformedRowTheCard() {
        BackendServer.setData("{\"most_runs\":[]}");
        MostRun screen = open();
        assertEquals(View.VISIBLE, screen.messageView.getVisibility());
        assertEquals(View.GONE, screen.card.getVisibility());

        // A row with only player and team lacks the figures, and the screen treats that as a
        // failed load, not as an empty list.
        BackendServer.setData("{\"most_runs\":[{\"player\":\"A\",\"team\":\"B\"}]}");
        screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.container.getVisibility());
    }
}
