package mostwicket;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velbemex.criclive.Most_Wicket.MostWicket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Success and error listener of the most-wickets request: fills the list, shows the message when
 * it is empty, and the error card when the request or its parsing fails.
 */
public final class MostWicketListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final MostWicket mostWicket;

    public MostWicketListener(MostWicket mostWicket) {
        this.mostWicket = mostWicket;
    }

    @Override
    public void onResponse(JSONArray response) {
        MostWicket host = this.mostWicket;
        host.progressBar.setVisibility(View.GONE);
        try {
            // Cleared first, so a retry replaces the rows rather than appending to them.
            host.items.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject row = response.getJSONObject(i);
                WicketStat stat = new WicketStat();
                stat.player = row.getString("player");
                stat.team = row.getString("team");
                stat.overs = row.getString("overs");
                stat.runs = row.getString("runs");
                stat.matches = row.getString("matches");
                stat.wickets = row.getString("wickets");
                stat.photoUrl = row.getString("photo");
                host.items.add(stat);
            }
            host.adapter.notifyDataSetChanged();
            if (host.items.isEmpty()) {
                host.messageView.setVisibility(View.VISIBLE);
            } else {
                host.container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            host.card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MostWicket host = this.mostWicket;
        host.progressBar.setVisibility(View.GONE);
        host.card.setVisibility(View.VISIBLE);
    }
}
