/*
 * Checks the news activity against the local backend: the list of news rows with an ad slot mixed
 * in, opening a row's link, back, the error card with retry, and the empty, malformed and
 * unsuccessful responses. Each test boots the host and saves a token, and open waits for the
 * progress bar to go away. Backend state is switched before each open, so a test can open the
 * screen several times with different data.
 */
package com.velbemex.criclive.News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbemex.criclive.AppHost;
import com.velbemex.criclive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.match.AdViewHolder;
import app.match.PromoViewHolder;
import app.ui.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Before
    public void setUp() {
        AppHost.boot();
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
    }

    News open() {
        News screen = Robolectric.buildActivity(News.class).setup().get();
        // A hidden progress bar marks a finished load on both the success and the error path.
        AppHost.waitFor("news", () -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void listsNewsWithAnAdSlotAfterEveryFifthAndARowOpensItsLink() {
        News screen = open();
        // The list is laid out first so that view holders exist for every adapter position.
        RecyclerView list = AppHost.layOut(screen.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Eight positions are the fixture's news entries plus one ad slot.
        assertEquals(8, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Only position five is an ad, placed after the fifth news row; every other position
            // holds a news row.
            Class<?> expected = i == 5 ? AdViewHolder.class : PromoViewHolder.class;
            assertEquals("row " + i, expected, list.findViewHolderForAdapterPosition(i).getClass());
        }
        PromoViewHolder first = (PromoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Sri Lanka chase on in Mirpur", first.title.getText().toString());
        // The description text ends with a see-more suffix as the row displays it.
        assertEquals("Sri Lanka need 67 from 44 balls after Bangladesh posted 164 for 7 on a slow pitch. See more..",
                first.description.getText().toString());
        assertEquals("Live report", first.detail.getText().toString());
        assertEquals("2026-12-16", first.extra.getText().toString());

        first.itemView.performClick();
        // Clicking a row starts an ACTION_VIEW intent carrying the entry's link, read back from
        // the activity's shadow.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://news.example/cricket/2026-12-16/sri-lanka-chase-on-in-mirpur", opened.getDataString());

        screen.findViewById(R.id.backbtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void errorShowsTheCardAndRetryLoadsAgain() {
        BackendServer.setFailing("news.php", true);
        News screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());

        // Counted after the first load here, so the retry must add no queue at all.
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("news.php", false);
        screen.retryButton.performClick();
        assertEquals(View.GONE, screen.card.getVisibility());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        AppHost.waitFor("reload", () -> screen.progressBar.getVisibility() == View.GONE);
        // The retry reuses the queue the screen already made.
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        assertEquals(8, screen.items.size());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
    }

    @Test
    public void emptyOrUnsuccessfulShowsTheMessageAndAMalformedEntryTheCard() {
        BackendServer.setData("{\"news\":[]}");
        assertEquals(View.VISIBLE, open().messageView.getVisibility());

        // An entry with only a title and description counts as malformed, so the error card shows
        // instead of the empty message.
        BackendServer.setData("{\"news\":[{\"title\":\"T\",\"description\":\"D\"}]}");
        News screen = open();
        assertEquals(View.VISIBLE, screen.card.getVisibility());
        assertEquals(View.GONE, screen.messageView.getVisibility());

        // This override makes news.php answer with success false, which is handled as an empty
        // result and shows the message view.
        BackendServer.setData("{\"endpoints\":{\"news.php\":{\"from\":\"news\",\"body\":{\"success\":false}}}}");
        assertEquals(View.VISIBLE, open().messageView.getVisibility());
    }
}
