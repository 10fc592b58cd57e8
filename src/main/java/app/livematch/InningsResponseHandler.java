/*
 * Takes the outcome of the innings requests and writes it into InningsDetailFragment. The action
 * fixed at construction selects the role. On success, 0 parses batting JSON and any other value
 * parses bowling JSON. On error, 1 marks batting failed and any other value marks bowling failed.
 * Every path marks its side loaded, then calls showContentIfReady after a full parse or showError
 * after a network error or parse exception.
 */
package app.livematch;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import model.BattingScore;
import model.BowlingScore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InningsResponseHandler implements Response.Listener, Response.ErrorListener {
    public final int action;

    public final InningsDetailFragment fragment;

    public InningsResponseHandler(InningsDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error on either side shows the error card at once, even if the other side succeeded;
        // the loaded flag is still set.
        switch (this.action) {
            default:
                this.fragment.bowlingLoaded = true;
                this.fragment.showError();
                break;
            case 1:
                this.fragment.battingLoaded = true;
                this.fragment.showError();
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the response arrives as Object; JsonObjectRequest delivers a
        // JSONObject, hence the casts below.
        switch (this.action) {
            default:
                JSONObject bowlingResponse = (JSONObject) response;
                ArrayList<BowlingScore> bowlingItems = this.fragment.bowlingItems;
                try {
                    // Cleared before parsing. If parsing fails part-way, the list keeps only the
                    // rows read so far.
                    bowlingItems.clear();
                    // A missing "bowling_data" key or any missing required field throws
                    // JSONException and sends control to the catch block.
                    JSONArray bowlingData = bowlingResponse.getJSONArray("bowling_data");
                    for (int i = 0; i < bowlingData.length(); i++) {
                        JSONObject item = bowlingData.getJSONObject(i);
                        String bowlerName = item.getString("bowling_name");
                        String overs = item.getString("overs");
                        String runs = item.getString("runs");
                        // Maidens come from the key spelled "medians".
                        String maidens = item.getString("medians");
                        String wickets = item.getString("wicket");
                        String rate = item.getString("rates");
                        // Only the bowler image is optional and defaults to an empty string; every
                        // other field is required.
                        String bowlerImage = item.optString("bowling_img", "");
                        BowlingScore score = new BowlingScore();
                        score.bowlerName = bowlerName;
                        score.overs = overs;
                        score.runs = runs;
                        score.maidens = maidens;
                        score.wickets = wickets;
                        score.rate = rate;
                        score.bowlerImage = bowlerImage;
                        bowlingItems.add(score);
                    }
                    // The adapter is notified before the flag flips, so the table already shows
                    // the new rows when showContentIfReady decides visibility.
                    this.fragment.bowlingAdapter.notifyDataSetChanged();
                    this.fragment.bowlingLoaded = true;
                    this.fragment.showContentIfReady();
                } catch (Exception e) {
                    // Notified on failure too, because the list was already cleared and may hold
                    // only part of the rows.
                    this.fragment.bowlingAdapter.notifyDataSetChanged();
                    this.fragment.bowlingLoaded = true;
                    this.fragment.showError();
                    e.printStackTrace();
                }
                break;
            case 0:
                JSONObject battingResponse = (JSONObject) response;
                ArrayList<BattingScore> battingItems = this.fragment.battingItems;
                try {
                    battingItems.clear();
                    // The extras key depends on the innings, e.g. "second_innings_extra"; when
                    // absent it defaults to "0", giving the label "0 run".
                    String extras = battingResponse.optString(this.fragment.innings + "_innings_extra", "0");
                    this.fragment.extrasText.setText(extras + " run");
                    // Array key spelled "bating_data"; if it is missing this throws, leaving the
                    // extras label set above in place.
                    JSONArray battingData = battingResponse.getJSONArray("bating_data");
                    for (int i = 0; i < battingData.length(); i++) {
                        JSONObject item = battingData.getJSONObject(i);
                        String batsmanName = item.getString("batsman_name");
                        // bowler_name and batsman_img are optional with empty defaults; every
                        // other batting field is required and throws if missing.
                        String bowlerName = item.optString("bowler_name", "");
                        String active = item.getString("active");
                        String runs = item.getString("score");
                        String balls = item.getString("ball");
                        String fours = item.getString("four");
                        String sixes = item.getString("six");
                        String strikeRate = item.getString("strike_rate");
                        String batsmanImage = item.optString("batsman_img", "");
                        BattingScore score = new BattingScore();
                        score.batsmanName = batsmanName;
                        score.bowlerName = bowlerName;
                        score.active = active;
                        score.score = runs;
                        score.balls = balls;
                        score.fours = fours;
                        score.sixes = sixes;
                        score.strikeRate = strikeRate;
                        score.batsmanImage = batsmanImage;
                        battingItems.add(score);
                    }
                    this.fragment.battingAdapter.notifyDataSetChanged();
                    this.fragment.battingLoaded = true;
                    this.fragment.showContentIfReady();
                } catch (Exception e) {
                    this.fragment.battingAdapter.notifyDataSetChanged();
                    this.fragment.battingLoaded = true;
                    this.fragment.showError();
                    e.printStackTrace();
                }
                break;
        }
    }
}
