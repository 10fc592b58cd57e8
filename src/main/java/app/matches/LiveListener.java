/*
 * Turns the live-matches JSON array from a Volley GET into LiveMatch objects for
 * LiveMatchesFragment, reading both innings ids along with the innings themselves. The class acts
 * as both the success and the error listener and works directly on the fragment's public fields. A
 * successful parse shows either the list or the empty text and may restart the one-minute refresh
 * chain. Every onResponse ends by hiding the progress bar and clearing loading and refreshing,
 * while failures go through showError.
 */
package app.matches;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveListener implements Response.Listener, Response.ErrorListener {

    public final LiveMatchesFragment fragment;

    public LiveListener(LiveMatchesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        LiveMatchesFragment fragment = this.fragment;

        // Cleared first, so each response replaces the list the adapter is showing.
        fragment.matches.clear();
        try {
            // A null or empty array means there are no live matches, and the empty text is shown.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject inningsJson = jsonArray.getJSONObject(i);
                    LiveMatch match = new LiveMatch();
                    match.matchId = inningsJson.getString("match_id");
                    match.round = inningsJson.getString("round");
                    // The key is read with this exact spelling. If it is absent, getString throws
                    // JSONException and the whole response falls to showError.
                    match.firstInningsId = inningsJson.getString("frist_innings_id");
                    match.secondInningsId = inningsJson.getString("second_innings_id");
                    JSONObject firstInningsJson = inningsJson.getJSONObject("first_innings");
                    Innings firstInnings = new Innings();
                    firstInnings.teamName = firstInningsJson.getString("team_name");
                    firstInnings.teamLogo = firstInningsJson.getString("team_logo");
                    firstInnings.score = firstInningsJson.getString("score");
                    firstInnings.wicket = firstInningsJson.getString("wicket");
                    firstInnings.over = firstInningsJson.getString("over");

                    JSONObject secondInningsJson = inningsJson.getJSONObject("second_innings");
                    Innings secondInnings = new Innings();
                    secondInnings.teamName = secondInningsJson.getString("team_name");
                    secondInnings.teamLogo = secondInningsJson.getString("team_logo");
                    secondInnings.score = secondInningsJson.getString("score");
                    secondInnings.wicket = secondInningsJson.getString("wicket");
                    secondInnings.over = secondInningsJson.getString("over");

                    // Setting both innings in the match
                    match.firstInnings = firstInnings;
                    match.secondInnings = secondInnings;

                    fragment.matches.add(match);
                }
                fragment.adapter.notifyDataSetChanged(); // Notify adapter about the changes
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyView.setVisibility(View.GONE);  // Hide empty view
                fragment.errorCard.setVisibility(View.GONE);
            }else  {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);  // Show empty view
                fragment.errorCard.setVisibility(View.GONE);
            }
            // Restarts the chain, 60000 ms out, only if showError had turned autoRefresh off and
            // this response answers a flagged load or refresh.
            if (!fragment.autoRefresh && (fragment.loading || fragment.refreshing)) {
                fragment.autoRefresh = true;
                fragment.handler.postDelayed(fragment.refreshRunnable, 60000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showError();
        }
        // Also reached after a JSON error, so loading and refreshing are cleared after every
        // response.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.refreshing = false;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failure path. showError hides the progress bar, but loading and refreshing are left as
        // they were.
        LiveMatchesFragment fragment = this.fragment;
        error.printStackTrace();
        fragment.showError();
    }
}
