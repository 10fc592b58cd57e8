/*
 * Shows one match's details and a fan vote. onCreateView reads the match id and team logo URLs
 * from the arguments, then sends two Volley requests. Their answers arrive in
 * MatchDetailsListener, which writes the info rows and vote percentages back into this fragment's
 * public view fields. Taps on the vote and retry buttons reach vote, loadInfo and loadVoting
 * through MatchActionClickListener. Every view field must be looked up before any request is sent,
 * because those listener classes read and write them. A match id is recorded in VotePrefs after a
 * successful vote, and vote refuses to send again for a recorded id.
 */
package app.match;

import app.ui.InsetsErrorListener;
import app.ui.UserSession;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.squareup.picasso.Picasso;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailsFragment extends Fragment {
    /**
     * Read once when the fragment object is built, which is before it can be attached; every
     * loadInfo URL then reuses it.
     */
    public final String token = UserSession.getInstance(getContext()).getToken();
    public LinearLayout awayVote;
    public TextView awayPercentText;
    public TextView bowlerUmpireText;
    public LinearLayout bowlerUmpireRow;
    public LinearLayout contentLayout;
    public Context context;
    public TextView drawPercentText;
    public LinearLayout drawVote;
    public ProgressBar loadingBar;
    /**
     * Comes from the match_id argument and stays null when there are no arguments; it is sent
     * as-is in both request URLs and in the vote body.
     */
    public String matchId;
    public TextView homePercentText;
    public LinearLayout homeVote;
    public CardView retryCard;
    public Button retryButton;
    public TextView squareLegUmpireText;
    public LinearLayout squareLegUmpireRow;
    public TextView tossWinnerText;
    public TextView totalVotesText;
    public LinearLayout tossWinnerRow;
    public TextView thirdUmpireText;
    public LinearLayout thirdUmpireRow;
    public TextView venueText;
    public LinearLayout venueRow;
    public LinearLayout voteBar;

    /**
     * Appends one coloured slice to the vote bar with width 0 and weight i, so the slices split
     * the bar in proportion to their weights: with 46, 21 and 33 they take those percentages of
     * the width. A zero or negative weight adds nothing, so a 0% share leaves no empty slice. The
     * colour string must be one that Color.parseColor accepts, or it throws.
     */
    public final void addVoteSegment(int i, String str) {
        if (i <= 0) {
            return;
        }
        View view = new View(this.context);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, -1, i));
        view.setBackgroundColor(Color.parseColor(str));
        this.voteBar.addView(view);
    }

    /**
     * Fetches the vote counts for matchId, and MatchDetailsListener kind 2 fills the percentages
     * and the bar. It is called at start, on retry and again after a successful vote.
     */
    public final void loadVoting() {
        String str = "https://cricket-backend.example/CricLiveApi/UpcomingApp/voting.php?match_id=" + this.matchId;
        MatchDetailsListener listener = new MatchDetailsListener(this, 2);

        BaseApplication.getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, str, null, listener, new InsetsErrorListener(16)));
    }

    /**
     * Refuses locally when matchId is already in the voted_list set; otherwise it POSTs the choice
     * as JSON. Only the success handler (kind 3) adds the id to that set, so a failed or rejected
     * vote can be tried again. str is home, away or draws, as MatchActionClickListener passes it.
     */
    public final void vote(String str) {
        String str2 = this.matchId;
        Set<String> stringSet = this.context.getSharedPreferences("VotePrefs", Context.MODE_PRIVATE).getStringSet("voted_list", null);
        if (stringSet != null && stringSet.contains(str2)) {
            Toast.makeText(this.context, "Already voted for this match!", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("match_id", this.matchId);
            jSONObject.put("vote_type", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Kind 3 handles the answer; kind 4 falls to the default error branch, which shows a
        // Network error toast.
        Response.Listener listener =  new MatchDetailsListener(this, 3);
        MatchDetailsListener errorListener = new MatchDetailsListener(this, 4);
        BaseApplication.getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, "https://cricket-backend.example/CricLiveApi/UpcomingApp/voting.php", jSONObject, listener,errorListener));
    }

    /**
     * Requests the match facts using the session token. Kind 0 fills the info rows, and kind 1
     * turns a network failure into the retry card.
     */
    public final void loadInfo() {
        String url = "https://cricket-backend.example/CricLiveApi/UpcomingApp/upcominginfo.php?token=" + this.token + "&match_id=" + this.matchId;

        Response.Listener listener = new MatchDetailsListener(this, 0);
        MatchDetailsListener errorListener = new MatchDetailsListener(this, 1);

        BaseApplication.getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener));
    }

    /**
     * Used when a request fails, when the success flag is false, or when the info answer is
     * malformed. The retry button's action 0 brings back the loading bar and re-sends both
     * requests.
     */
    public final void showError() {
        this.loadingBar.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
        this.retryCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.match_info_layout, container, false);

        // Saved for vote, addVoteSegment and the listeners' toasts and preferences. It is only set
        // here, so those calls need the view to exist first.
        this.context = getContext();
        this.tossWinnerRow = (LinearLayout) inflate.findViewById(R.id.tossWinnerRow);
        this.venueRow = (LinearLayout) inflate.findViewById(R.id.venueRow);
        this.bowlerUmpireRow = (LinearLayout) inflate.findViewById(R.id.bowlerUmpireRow);
        this.squareLegUmpireRow = (LinearLayout) inflate.findViewById(R.id.squareLegUmpireRow);
        this.thirdUmpireRow = (LinearLayout) inflate.findViewById(R.id.thirdUmpireRow);
        this.loadingBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        this.contentLayout = (LinearLayout) inflate.findViewById(R.id.b_s);
        this.retryCard = (CardView) inflate.findViewById(R.id.retry_card);
        this.retryButton = (Button) inflate.findViewById(R.id.retry_button);
        this.bowlerUmpireText = (TextView) inflate.findViewById(R.id.bowler_umpire_data_text);
        this.venueText = (TextView) inflate.findViewById(R.id.venue_data_text);
        this.tossWinnerText = (TextView) inflate.findViewById(R.id.toss_winner_data_text);
        this.squareLegUmpireText = (TextView) inflate.findViewById(R.id.square_leg_umpire_data_text);
        this.thirdUmpireText = (TextView) inflate.findViewById(R.id.third_umpire_data_text);
        this.homePercentText = (TextView) inflate.findViewById(R.id.home_percent_text);
        this.drawPercentText = (TextView) inflate.findViewById(R.id.draw_percent_text);
        this.awayPercentText = (TextView) inflate.findViewById(R.id.away_percent_text);
        this.homeVote = (LinearLayout) inflate.findViewById(R.id.home_vote);
        this.awayVote = (LinearLayout) inflate.findViewById(R.id.away_vote);
        this.drawVote = (LinearLayout) inflate.findViewById(R.id.draw_vote);
        this.voteBar = (LinearLayout) inflate.findViewById(R.id.progress_bar);
        this.totalVotesText = (TextView) inflate.findViewById(R.id.total_vote_text);

        ImageView homeLogoView = inflate.findViewById(R.id.home_logo_singl);
        ImageView awayLogoView = inflate.findViewById(R.id.away_logo_singl);

        // Without arguments the screen is returned with no match id, no requests and no click
        // listeners, so its buttons do nothing.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return inflate;
        }

        this.matchId = arguments.getString("match_id");
        String homeLogoUrl = arguments.getString("home_logo");
        String awayLogoUrl = arguments.getString("away_logo");

        Picasso.get().load(homeLogoUrl).into(homeLogoView);
        Picasso.get().load(awayLogoUrl).into(awayLogoView);

        // Both requests start before the click listeners are attached. Their answers come later
        // through the request queue, after all the view lookups above are done.
        loadVoting();
        loadInfo();

        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        requireActivity();
        TemplateView adView = (TemplateView) inflate.findViewById(R.id.native_ad);

        retryButton.setOnClickListener(new MatchActionClickListener(this, 0));
        homeVote.setOnClickListener(new MatchActionClickListener(this, 1));
        awayVote.setOnClickListener(new MatchActionClickListener(this, 2));
        // Id 3 is not a named case in MatchActionClickListener, so it takes the default branch and
        // votes draws.
        drawVote.setOnClickListener(new MatchActionClickListener(this, 3));
        
        return inflate;
    }
}
