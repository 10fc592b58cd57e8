/*
 * Handles both outcomes of the lineup request for one fragment and writes straight into its public
 * views. On success it validates the JSON, fills the team headers, collects the home players and
 * then the away players into one list, and hands that list to a new mode 7 ListAdapter. A network
 * error only shows the status card.
 */
package app.livematch;

import android.view.View;

import adapters.ListAdapter;
import model.LineupPlayer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success and error listener of LineupFragment. A valid lineup fills both teams' names and logos
 * and lists the home players and then the away players; any other response shows the status
 * text, and errors show the status card.
 */
public final class LineupResponseHandler implements Response.Listener, Response.ErrorListener {
    public final LineupFragment fragment;

    public LineupResponseHandler(LineupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        LineupFragment fragment = this.fragment;
        // The request must deliver a JSONObject, or this cast throws.
        JSONObject json = (JSONObject) response;
        // The progress bar is hidden before any branch, so it never stays visible after a
        // response.
        fragment.progressBar.setVisibility(View.GONE);
        if (!LineupFragment.isValidLineup(json)) {
            fragment.statusText.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONObject homeTeam = json.getJSONObject("home_team");
            JSONObject awayTeam = json.getJSONObject("away_team");
            fragment.homeName.setText(homeTeam.getString("name"));
            fragment.awayName.setText(awayTeam.getString("name"));
            ListAdapter.loadImage(homeTeam.getString("logo"), fragment.homeFlag);
            ListAdapter.loadImage(awayTeam.getString("logo"), fragment.awayFlag);
            // The adapter is set only after both teams parse, so a JSONException partway through
            // leaves the list empty.
            ArrayList players = new ArrayList();
            addPlayers(homeTeam, players);
            addPlayers(awayTeam, players);
            // Mode 7 reaches ListAdapter's default branch, which binds LineupPlayer rows.
            ListAdapter adapter = new ListAdapter(7);
            adapter.context = fragment.getContext();
            adapter.items = players;
            fragment.recyclerView.setAdapter(adapter);
            fragment.contentScroll.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.statusCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the team's players, each marked with the team's logo.
     */
    public static void addPlayers(JSONObject team, ArrayList players) throws JSONException {
        // Only "name" is required per player; the other fields fall back to "", so a player with
        // no "image" gets the team drawable from loadImage.
        JSONArray array = team.getJSONArray("players");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            LineupPlayer player = new LineupPlayer();
            player.name = item.getString("name");
            player.role = item.optString("role", "");
            player.detail = item.optString("detail", "");
            player.imageUrl = item.optString("image", "");
            player.score = item.optString("score", "");
            // The logo is read from the team for each player, so every player of a team carries
            // the same logo.
            player.teamLogo = team.getString("logo");
            players.add(player);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.statusCard.setVisibility(View.VISIBLE);
    }
}
