/*
 * Turns the finished-matches JSON array from a Volley GET into FinishedMatch objects and shows
 * them in the owning FinishedMatchesFragment. The one class serves as both the success and the
 * error listener, and both paths write straight into the fragment's public fields: matches,
 * adapter, views, flags and handler. A successful parse shows either the list or the empty text
 * and may restart the one-minute refresh chain. Every onResponse ends by hiding the progress bar
 * and clearing loading and refreshing, while error paths go through the fragment's showError.
 */
package app.matches;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FinishedListener implements Response.ErrorListener, Response.Listener {

    public final FinishedMatchesFragment fragment;

    public FinishedListener(FinishedMatchesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        FinishedMatchesFragment fragment = this.fragment;

        // Cleared before parsing, so each response replaces the earlier list instead of adding to
        // it. The adapter reads this same list object.
        fragment.matches.clear();
        try {
            // A null or empty array shows the empty-state text instead of the list.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject inningsJson = jsonArray.getJSONObject(i);
                    FinishedMatch match = new FinishedMatch();
                    match.matchId = inningsJson.getString("match_id");
                    match.round = inningsJson.getString("round");
                    String date = inningsJson.getString("date");
                    // Converts the server's local time into the device's zone. If parsing or
                    // formatting throws, the raw server string is shown as it came.
                    try {
                        String formattedDate = LocalDateTime.parse(date, MatchDates.serverFormat())
                                .atZone(MatchDates.serverZone())
                                .withZoneSameInstant(ZoneId.systemDefault())
                                .format(MatchDates.shownFormat());
                        match.date = formattedDate;
                    } catch (Exception e) {
                        e.printStackTrace();
                        match.date = date;
                    }
                    // getJSONObject and getString throw JSONException when a key is missing. That
                    // drops into the catch below, which shows the error card for the whole
                    // response.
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

                    // Set innings in the match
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
            // showError clears autoRefresh. This starts the refresh chain again, 60000 ms (one
            // minute) later, once a load or refresh flagged by loading or refreshing succeeds
            // after that.
            if (!fragment.autoRefresh && (fragment.loading || fragment.refreshing)) {
                fragment.autoRefresh = true;
                fragment.handler.postDelayed(fragment.refreshRunnable, 60000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showError();
        }
        // Also reached after the JSON catch, so these flags reset whether or not parsing
        // succeeded.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.refreshing = false;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network or server failure. showError hides the progress bar, but loading and refreshing
        // keep their values here.
        FinishedMatchesFragment fragment = this.fragment;
        error.printStackTrace();
        fragment.showError();
    }
}
