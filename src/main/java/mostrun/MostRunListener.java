package mostrun;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velbemex.criclive.MostRun.MostRun;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Success and error listener of the most-runs request: fills the list, shows the message when it
 * is empty, and the error card when the request or its parsing fails.
 */
public final class MostRunListener implements Response.Listener<JSONArray>, Response.ErrorListener {
    public final MostRun mostRun;

    public MostRunListener(MostRun mostRun) {
        this.mostRun = mostRun;
    }

    @Override
    public void onResponse(JSONArray response) {
        MostRun host = this.mostRun;
        host.progressBar.setVisibility(View.GONE);
        try {
            // Cleared first, so a retry replaces the rows rather than appending to them.
            host.items.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject row = response.getJSONObject(i);
                RunStat stat = new RunStat();
                stat.player = row.getString("player");
                stat.team = row.getString("team");
                stat.innings = row.getString("innings");
                stat.runs = row.getString("runs");
                stat.strikeRate = row.getString("strike_rate");
                stat.highScore = row.getString("high_score");
                stat.average = row.getString("average");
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
        MostRun host = this.mostRun;
        host.progressBar.setVisibility(View.GONE);
        host.card.setVisibility(View.VISIBLE);
    }
}
