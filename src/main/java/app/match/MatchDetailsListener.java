/*
 * Receives Volley answers for MatchDetailsFragment and writes the results straight into the
 * fragment's public views. One class serves five roles, picked by the kind given at construction:
 * the match info answer and its error, the vote counts, and a vote submission's answer and error.
 * An info error switches the screen to the retry card, while other errors only show a toast. Each
 * branch casts the response to JSONObject, which matches the JsonObjectRequest each registration
 * uses.
 */
package app.match;

import app.match.remote.BackgroundTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class MatchDetailsListener implements Response.Listener, Response.ErrorListener {
    // 0/1: match info success/error, 2: vote counts, 3/4: vote submission success/error
    public final int kind;
    /**
     * Fragment whose views and context are updated; its views must already be looked up.
     */
    public final MatchDetailsFragment fragment;

    public MatchDetailsListener(MatchDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Of the error roles the fragment registers, kind 1 is the info request and kind 4 is the
        // vote submission.
        switch (this.kind) {
            case 1:
                this.fragment.showError();
                return;
            default:
                MatchDetailsFragment fragment = this.fragment;
                error.printStackTrace();
                Toast.makeText(fragment.context, "Network error", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 0:
                MatchDetailsFragment fragment = this.fragment;
                JSONObject jsonObject = (JSONObject) response;
                try {
                    // A false success flag or any exception, such as a missing key in data, shows
                    // the retry card instead of partial details.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        
                        // Each optional fact hides its row when the string is empty, so blank
                        // server values leave no empty line. The keys are spelled exactly as the
                        // server sends them.
                        String tossWinner = data.getString("toos_win_team");
                        if (!tossWinner.isEmpty()) {
                            fragment.tossWinnerText.setText(tossWinner);
                            fragment.tossWinnerRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.tossWinnerRow.setVisibility(View.GONE);
                        }
                        
                        String venue = data.getString("venue");
                        if (!venue.isEmpty()) {
                            fragment.venueText.setText(venue);
                            fragment.venueRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.venueRow.setVisibility(View.GONE);
                        }
                        
                        String bowlerEnd = data.getString("frist_umppire_name");
                        if (!bowlerEnd.isEmpty()) {
                            fragment.bowlerUmpireText.setText(bowlerEnd + " - Bowler's End Umpire");
                            fragment.bowlerUmpireRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.bowlerUmpireRow.setVisibility(View.GONE);
                        }
                        
                        String squareLeg = data.getString("second_umppire_name");
                        if (!squareLeg.isEmpty()) {
                            fragment.squareLegUmpireText.setText(squareLeg + " - Square Leg Umpire");
                            fragment.squareLegUmpireRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.squareLegUmpireRow.setVisibility(View.GONE);
                        }
                        
                        String tvUmpire = data.getString("tv_umppire_name");
                        if (!tvUmpire.isEmpty()) {
                            fragment.thirdUmpireText.setText(tvUmpire + " - Third Umpire");
                            fragment.thirdUmpireRow.setVisibility(View.VISIBLE);
                        } else {
                            fragment.thirdUmpireRow.setVisibility(View.GONE);
                        }
                        
                        // The follow-up task runs one second later on a Handler bound to the
                        // calling thread's looper, which is the main thread for Volley callbacks.
                        new Handler().postDelayed(new BackgroundTask(fragment, 28), 1000);
                    } else {
                        fragment.showError();
                    }
                } catch (Exception e) {
                    fragment.showError();
                }
                return;
            case 2:
                JSONObject jsonObject_2 = (JSONObject) response;
                MatchDetailsFragment fragment_2 = this.fragment;
                try {
                    if (jsonObject_2.getBoolean("success")) {
                        int homeVotes = jsonObject_2.getInt("home");
                        int awayVotes = jsonObject_2.getInt("away");
                        int drawVotes = jsonObject_2.getInt("draws");
                        int total = jsonObject_2.getInt("total");
                        
                        // A total of 0 skips the division, which would otherwise give NaN or
                        // infinity in float before the int cast.
                        if (total > 0) {
                            fragment_2.totalVotesText.setText("Total Votes: " + String.valueOf(total));
                            
                            float homePercent = (float) homeVotes;
                            float awayPercent = (float) awayVotes;
                            float totalFloat = (float) total;
                            
                            // The integer casts truncate. With home 7, away 5 and total 15 the
                            // results are 46 and 33, so draw becomes 21 and the three labels still
                            // add to 100.
                            int homePercentInt = (int) ((homePercent * 100.0f) / totalFloat);
                            int awayPercentInt = (int) ((awayPercent * 100.0f) / totalFloat);
                            // the draw share is the remainder so the three shares add up to 100
                            int adjustedDrawPercent = 100 - homePercentInt - awayPercentInt;
                            
                            fragment_2.homePercentText.setText(String.valueOf(homePercentInt) + "%");
                            fragment_2.drawPercentText.setText(String.valueOf(adjustedDrawPercent) + "%");
                            fragment_2.awayPercentText.setText(String.valueOf(awayPercentInt) + "%");
                            
                            // Old slices are removed first because the counts are reloaded after
                            // each vote; without this the new slices would stack on the old ones.
                            fragment_2.voteBar.removeAllViews();
                            fragment_2.addVoteSegment(homePercentInt, "#00A676");
                            fragment_2.addVoteSegment(adjustedDrawPercent, "#666565");
                            fragment_2.addVoteSegment(awayPercentInt, "#10B6BD");
                        } else {
                            fragment_2.totalVotesText.setText("Total Votes:");
                            fragment_2.homePercentText.setText("0%");
                            fragment_2.drawPercentText.setText("0%");
                            fragment_2.awayPercentText.setText("0%");
                            fragment_2.voteBar.removeAllViews();
                        }
                    } else {
                        fragment_2.totalVotesText.setText("Total Votes:");
                        fragment_2.homePercentText.setText("0%");
                        fragment_2.drawPercentText.setText("0%");
                        fragment_2.awayPercentText.setText("0%");
                        fragment_2.voteBar.removeAllViews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            // Kinds 3 and 4 arrive here, but only kind 3 is registered as a success listener, by
            // vote.
            default:
                JSONObject jsonObject_3 = (JSONObject) response;
                MatchDetailsFragment fragment_3 = this.fragment;
                try {
                    if (jsonObject_3.getBoolean("success")) {
                        String matchId = fragment_3.matchId;
                        SharedPreferences prefs = fragment_3.context.getSharedPreferences("VotePrefs", Context.MODE_PRIVATE);
                        
                        // The stored set is copied into a new HashSet and the copy is written
                        // back, instead of editing the returned set in place.
                        Set<String> votedMatches = prefs.getStringSet("voted_list", null);
                        Set<String> newVotedMatches = new HashSet<String>();
                        
                        if (votedMatches != null) {
                            newVotedMatches.addAll(votedMatches);
                        }
                        
                        // Duplicates collapse in the set, so recording the same match twice keeps
                        // one entry.
                        newVotedMatches.add(matchId);
                        prefs.edit().putStringSet("voted_list", newVotedMatches).apply();
                        
                        Toast.makeText(fragment_3.context, "Vote submitted", Toast.LENGTH_SHORT).show();
                        // Reloads the counts so the new vote shows up in the percentages.
                        fragment_3.loadVoting();
                    } else {
                        Toast.makeText(fragment_3.context, "Vote failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
