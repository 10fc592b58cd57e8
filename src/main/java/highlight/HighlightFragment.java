/*
 * Fetches a match's highlight videos as JSON through the process-wide Volley queue. The fragment
 * is both the success and the error listener. onCreateView reads match_id before handing the view
 * to DispatchTask, which calls loadItems. Each response hides the progress bar and reveals exactly
 * one of the status text, the content layout or the status card. On success, items receives the
 * videos and the interleaved ad slots, and adapter is then notified.
 */
package highlight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListAdapter;
import app.highlights.HighlightItem;
import app.match.remote.DispatchTask;
import app.ui.UserSession;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Highlights page of a match detail screen: the match's videos, listed as on the Highlight screen
 * with an ad slot after every fifth. DispatchTask's default bindViews binds the views and starts
 * the first load.
 */
public final class HighlightFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener {

    public ProgressBar progressBar;
    public TextView statusText;
    public CardView statusCard;
    public Button retryButton;
    public LinearLayout contentLayout;
    public RecyclerView recycler;
    public ArrayList items;
    public ListAdapter adapter;
    /**
     * Stays null without arguments. String concatenation then puts the text null into the request
     * URL.
     */
    public String matchId;
    /**
     * Read once, at construction, as in LineupFragment.
     */
    public final String token = UserSession.getInstance(getContext()).getToken();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_highlight, container, false);
        // Read before bindViews, because the load started from there builds its URL from matchId.
        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
        }
        new DispatchTask(10, this, v).bindViews();
        return v;
    }

    public final void loadItems() {
        // Both query values go in as they stand. A null token or id becomes the text null.
        String url = "https://scores-api.example/CricLiveApi/Highlight/matchhighlight.php?token=" + token + "&match_id=" + matchId;
        // Passing this twice routes both the parsed body and any failure back to this fragment.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, this, this);
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Same keys as the Highlight screen. No entries, or a false success flag, show the status
     * text; a parse failure shows the status card.
     */
    @Override
    public final void onResponse(JSONObject root) {
        progressBar.setVisibility(View.GONE);
        try {
            // Cleared first, so a reload replaces the list instead of appending to it.
            items.clear();
            // A false flag yields an empty array and so the status text. A missing success or data
            // key throws JSONException and ends in the catch.
            JSONArray dataArray = root.getBoolean("success") ? root.getJSONArray("data") : new JSONArray();
            int count = 0;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject videoObj = dataArray.getJSONObject(i);
                HighlightItem item = new HighlightItem();
                item.title = videoObj.getString("title");
                item.date = videoObj.getString("date");
                item.thumbnail = videoObj.getString("thumbnail");
                item.videoUrl = videoObj.getString("video_url");
                item.isAd = false;
                items.add(item);
                count++;
                // count includes videos only, so an ad follows the 5th, 10th and later videos.
                // With 12 videos, items holds 12 videos and 2 ads, 14 entries.
                if (count % 5 == 0) {
                    HighlightItem ad = new HighlightItem();
                    ad.isAd = true;
                    items.add(ad);
                }
            }
            // Reached only when every entry parsed. A missing key midway jumps to the catch with
            // items partly filled.
            adapter.notifyDataSetChanged();
            if (count == 0) {
                statusText.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A request failure shows the same status card as a parse failure. items keeps whatever an
        // earlier load left.
        progressBar.setVisibility(View.GONE);
        statusCard.setVisibility(View.VISIBLE);
    }
}
