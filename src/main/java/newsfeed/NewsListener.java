package newsfeed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velbemex.criclive.News.News;

import app.match.PromoItem;

import org.json.JSONObject;

/**
 * Success and error listener of the News screen. Each news entry becomes a PromoItem, and every
 * fifth entry is followed by an ad slot, as on the highlight list.
 */
public final class NewsListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final News news;

    public NewsListener(News news) {
        this.news = news;
    }

    @Override
    public void onResponse(JSONObject root) {
        News host = this.news;
        host.progressBar.setVisibility(View.GONE);
        try {
            // Cleared first, so a reload replaces the entries rather than appending to them.
            host.items.clear();
            int count = PromoItem.addNews(host.items, root);
            host.adapter.notifyDataSetChanged();
            if (count == 0) {
                // A false success flag is shown the same way as an empty list.
                host.messageView.setVisibility(View.VISIBLE);
            } else {
                host.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            host.card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        News host = this.news;
        host.progressBar.setVisibility(View.GONE);
        host.card.setVisibility(View.VISIBLE);
    }
}
