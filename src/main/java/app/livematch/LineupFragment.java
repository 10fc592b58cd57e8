/*
 * Loads and shows both teams' lineups for one match. onCreateView reads match_id from the
 * arguments, binds the views, gives the list a linear layout and starts loadLineup at once; the
 * retry button repeats that call. loadLineup switches the screen to its loading state and queues a
 * Volley GET whose success and error callbacks both go to a LineupResponseHandler holding this
 * fragment. isValidLineup is a static check that a response has both teams, each with a name, a
 * logo and at least one player.
 */
package app.livematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UserSession;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import com.google.android.ads.nativetemplates.TemplateView;

import org.json.JSONArray;
import org.json.JSONObject;

public class LineupFragment extends Fragment {

    public RecyclerView recyclerView;
    public ImageView homeFlag, awayFlag;
    public TextView homeName, awayName;
    public ProgressBar progressBar;
    public TextView statusText;
    public CardView statusCard;
    public Button retryButton;
    public NestedScrollView contentScroll;

    /**
     * Stays null when the fragment has no arguments; string concatenation then puts the text
     * "null" in the request URL as the match id.
     */
    public String matchId;
    public final String token = UserSession.getInstance(getContext()).getToken();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lineup, container, false);

        if (getArguments() != null) {
            matchId = getArguments().getString("match_id");
        }

        recyclerView = view.findViewById(R.id.recyclerLineup);
        homeFlag = view.findViewById(R.id.imgHomeTeam);
        awayFlag = view.findViewById(R.id.imgAwayTeam);
        homeName = view.findViewById(R.id.tvHomeTeamName);
        awayName = view.findViewById(R.id.tvAwayTeamName);
        progressBar = view.findViewById(R.id.progressBar);
        statusText = view.findViewById(R.id.tvinfo);
        statusCard = view.findViewById(R.id.statusCard);
        retryButton = view.findViewById(R.id.retryButton);
        contentScroll = view.findViewById(R.id.contentScroll);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The response is delivered later on the main thread, so the retry listener set below is
        // in place before any result is handled.
        loadLineup();

        // Ensures the fragment is attached; the ad slot is looked up but nothing is loaded into it.
        requireActivity();
        TemplateView templateView = view.findViewById(R.id.my_template);

        // Retry reruns the whole load, including resetting the screen to its loading state.
        retryButton.setOnClickListener(v -> loadLineup());

        return view;
    }

    public final void loadLineup() {

        // UI state → loading
        progressBar.setVisibility(View.VISIBLE);
        // Content, status card and message are all hidden so only the spinner shows until the
        // response is handled.
        contentScroll.setVisibility(View.GONE);
        statusCard.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        String url = "https://api.example/CricLiveApi/LiveMatchApp/lineup.php?token="
                + token + "&match_id=" + matchId;

        // A separate LineupResponseHandler instance serves as each listener.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new LineupResponseHandler(this),
                new LineupResponseHandler(this)
        );

        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Returns false instead of throwing: any JSON error, such as home_team not being an object or
     * players not being an array, lands in the catch. isNull is true for an absent key as well as
     * JSON null, so a missing name or logo also fails.
     */
    public static boolean isValidLineup(JSONObject response) {
        try {
            if (!response.has("home_team") || !response.has("away_team")) {
                return false;
            }

            JSONObject homeTeam = response.getJSONObject("home_team");
            JSONObject awayTeam = response.getJSONObject("away_team");

            if (homeTeam.isNull("name") ||
                    homeTeam.isNull("logo") ||
                    !homeTeam.has("players")) {
                return false;
            }

            if (awayTeam.isNull("name") ||
                    awayTeam.isNull("logo") ||
                    !awayTeam.has("players")) {
                return false;
            }

            JSONArray homePlayers = homeTeam.getJSONArray("players");
            JSONArray awayPlayers = awayTeam.getJSONArray("players");

            // Example: 11 home players and 0 away players gives false; both sides need at least
            // one.
            return homePlayers.length() != 0 &&
                    awayPlayers.length() != 0;

        } catch (Exception e) {
            return false;
        }
    }
}
