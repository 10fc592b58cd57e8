/*
 * Robolectric tests of the Highlight screen against the local BackendServer, with a server-issued
 * token stored in setUp before any screen is built. open builds the screen and returns once its
 * progress bar is gone. The tests cover three cases. The first is the default list with its ad
 * rows and a row opening its video. The second is the empty text for an empty list or a reply with
 * success false. The third is the error card for a malformed entry or a failing endpoint, from
 * which retry loads again in the same screen.
 */
package com.velbemex.criclive.Highlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbemex.criclive.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.highlights.AdViewHolder;
import app.highlights.HighlightViewHolder;
import app.ui.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HighlightTest {
    @Before
    public void setUp() {
        AppHost.boot();
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
    }

    Highlight open() {
        Highlight screen = Robolectric.buildActivity(Highlight.class).setup().get();
        // A gone progress bar marks the end of a load, whichever state the load ended in.
        AppHost.waitFor("highlights", () -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsHighlightsWithAnAdRowAfterEveryFifthAndARowOpensItsVideo() {
        Highlight screen = open();
        RecyclerView list = AppHost.layOut(screen.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // There are 14 rows in all, with ad rows at positions 5 and 11.
        assertEquals(14, list.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            // Positions 5 and 11 each follow a run of five highlight rows, 0–4 and 6–10.
            Class<?> expected = i == 5 || i == 11 ? AdViewHolder.class : HighlightViewHolder.class;
            assertEquals("row " + i, expected, list.findViewHolderForAdapterPosition(i).getClass());
        }
        HighlightViewHolder first = (HighlightViewHolder) list.findViewHolderForAdapterPosition(0);
        String row = AppHost.texts(first.itemView);
        // The row's visible text includes its item's title and date.
        assertTrue(row, row.contains(screen.items.get(0).title) && row.contains(screen.items.get(0).date));

        first.itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A click starts a VIEW intent whose data is the item's video URL.
        assertEquals(screen.items.get(0).videoUrl, opened.getDataString());
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("https://highlights.example/videos/"));

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrUnsuccessfulShowsTheEmptyText() {
        // An empty highlights array shows the empty text.
        BackendServer.setData("{\"highlights\":[]}");
        assertEquals(View.VISIBLE, open().emptyText.getVisibility());

        // setData can shape highlight.php's reply, and here it answers with success false; this
        // shows the empty text and hides the content card.
        BackendServer.setData("{\"endpoints\":{\"highlight.php\":{\"from\":\"highlights\",\"body\":{\"success\":false}}}}");
        Highlight screen = open();
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals(View.GONE, screen.contentCard.getVisibility());
    }

    @Test
    public void errorOrMalformedEntryShowsTheCardAndRetryLoadsAgain() {
        // An entry with only a title and a date is treated as malformed and shows the content
        // card.
        BackendServer.setData("{\"highlights\":[{\"title\":\"T\",\"date\":\"2026-12-01\"}]}");
        Highlight screen = open();
        assertEquals(View.VISIBLE, screen.contentCard.getVisibility());

        BackendServer.resetData();
        // With the endpoint failing, the card shows and the list stays gone.
        BackendServer.setFailing("highlight.php", true);
        screen = open();
        assertEquals(View.VISIBLE, screen.contentCard.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());

        // Counted before retry to show that the reload reuses the screen's request queue.
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("highlight.php", false);
        screen.retryButton.performClick();
        // Retry hides the card and shows the progress bar at once, before any reply arrives.
        assertEquals(View.GONE, screen.contentCard.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // screen was reassigned above, so the lambda needs this final copy.
        Highlight reloaded = screen;
        AppHost.waitFor("reload", () -> reloaded.progressBar.getVisibility() == View.GONE);
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        // items holds the same 14 entries the adapter showed.
        assertEquals(14, screen.items.size());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
    }
}
