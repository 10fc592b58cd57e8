/*
 * Tests the news tab inside an upcoming match's detail screen for match 2001. The news helper
 * opens the screen, selects the second tab and waits for the news fragment. One test checks the
 * laid-out rows with their ad slot. The other fails the news endpoint, then retries against an
 * empty list to see the empty text.
 */
package com.velbemex.criclive.Upcoming;

import static com.velbemex.criclive.AppHost.until;
import static com.velbemex.criclive.Upcoming.UpcomingScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velbemex.criclive.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.match.AdViewHolder;
import app.match.NewsFragment;
import app.match.PromoViewHolder;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    @Before
    public void setUp() {
        AppHost.boot();
    }

    static NewsFragment news() throws Exception {
        UpcomingDetail screen = open("2001").get();
        // The news fragment is made only once this tab is selected, so the helper waits for it
        // before returning it.
        screen.tabLayout.getTabAt(1).select();
        until("news tab", () -> AppHost.fragment(screen, NewsFragment.class) != null);
        return AppHost.fragment(screen, NewsFragment.class);
    }

    @Test
    public void newsTabListsTheNewsWithAnAdSlotAfterEveryFifthItem() throws Exception {
        NewsFragment news = news();
        until("news", () -> news.newsList.getVisibility() == View.VISIBLE);
        // Laying out the list creates view holders for every position checked below.
        AppHost.layOut(news.newsList);

        assertEquals(8, news.adapter.getItemCount());
        for (int i = 0; i < 8; i++) {
            Class<?> row = news.newsList.findViewHolderForAdapterPosition(i).getClass();
            // Eight positions are seven news rows plus one ad at position five, after the fifth
            // news row.
            assertEquals("row " + i, i == 5 ? AdViewHolder.class : PromoViewHolder.class, row);
        }
        // The first child holds the first news row's title and its detail text.
        String first = AppHost.texts(news.newsList.getChildAt(0));
        assertTrue(first, first.contains("Sri Lanka chase on in Mirpur") && first.contains("Live report"));
        assertEquals(View.GONE, news.emptyText.getVisibility());
        assertEquals(View.GONE, news.retryCard.getVisibility());
    }

    @Test
    public void failedNewsShowsRetryCardAndNoNewsShowsTheEmptyText() throws Exception {
        BackendServer.setFailing("news.php", true);
        NewsFragment news = news();
        until("retry card", () -> news.retryCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.newsList.getVisibility());
        assertEquals(View.GONE, news.loadingBar.getVisibility());

        // Counted after the failed load, so the retry must not make a new queue.
        long queues = AppHost.requestQueues();
        BackendServer.setFailing("news.php", false);
        // An empty news array is a successful answer, so it leads to the empty text, not the retry
        // card.
        BackendServer.setData("{\"news\": []}");
        news.retryButton.performClick();
        assertEquals(View.GONE, news.retryCard.getVisibility());
        until("empty text", () -> news.emptyText.getVisibility() == View.VISIBLE);
        assertEquals("no new request queue", queues, AppHost.requestQueues());
        assertEquals("No news for this match.", news.emptyText.getText().toString());
        assertEquals(View.GONE, news.newsList.getVisibility());
        // The adapter is emptied as well, not just hidden.
        assertEquals(0, news.adapter.getItemCount());
    }
}
