/*
 * Shows one innings' batting and bowling tables and keeps them current. fetchBatting and
 * fetchBowling each queue a Volley GET. Its InningsResponseHandler (actions 0/1 for batting, 2/3
 * for bowling) fills the shared lists, sets battingLoaded or bowlingLoaded, then calls
 * showContentIfReady or showError. Once both sides have reported with rows, a one-second delayed
 * InningsRefreshTask reveals the tables and may start the periodic cycle. An error or an empty
 * result stops that cycle.
 */
package app.livematch;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ListAdapter;
import model.BattingScore;
import model.BowlingScore;
import app.match.remote.DispatchTask;
import app.ui.UserSession;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

/**
 * Batting and bowling tables for one innings (see innings), polled every 60 s while the fragment is
 * resumed.
 */
public class InningsDetailFragment extends Fragment {

    public RecyclerView battingRecycler, bowlingRecycler;
    public ListAdapter battingAdapter;
    public ListAdapter bowlingAdapter;

    /**
     * Filled in place by InningsResponseHandler, which clears each list before parsing; only the
     * references are final.
     */
    public final ArrayList<BattingScore> battingItems = new ArrayList<>();
    public final ArrayList<BowlingScore> bowlingItems = new ArrayList<>();
    public String matchId;
    /**
     * "first" or "second": names the innings' endpoints and its extras key.
     */
    public String innings = "second";
    public TextView extrasText, wicketsText;

    public ProgressBar progressBar;
    public NestedScrollView contentScroll;
    public CardView statusCard;
    public Button retryButton;
    public final String token = UserSession.getInstance(getContext()).getToken();

    /**
     * Set by the response handlers on success and on failure; showContentIfReady acts only when
     * both are true.
     */
    public boolean battingLoaded = false;
    public boolean bowlingLoaded = false;
    public Handler refreshHandler;
    public InningsRefreshTask refreshTask;
    /**
     * Guards startRefresh so repeated calls post the periodic task only once; stopRefresh clears
     * it.
     */
    public boolean refreshScheduled = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inn_1, container, false);

        DispatchTask binder = new DispatchTask(9, this, v);
        // Ensures the fragment is attached to an activity.
        requireActivity();
        binder.bindViews();
        return v;
    }

    public final void fetchBatting() {
        // Example: with innings "second" the path ends in secondinningsbating.php, followed by the
        // token and match id as query parameters.
        String url = "https://api.example/CricLiveApi/InningsDetail/InningsDetailApp/" + innings + "inningsbating.php?token=" + token + "&match_id=" + matchId;
        // Both listeners are InningsResponseHandler instances: action 0 handles the parsed JSON
        // and action 1 the Volley error.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new InningsResponseHandler(this,0), new InningsResponseHandler(this,1));
        BaseApplication.getRequestQueue().add(request);
    }

    public final void fetchBowling() {
        String url = "https://api.example/CricLiveApi/InningsDetail/InningsDetailApp/" + innings + "inningsball.php?token=" + token + "&match_id=" + matchId;
        // Action 2 reaches the handler's default success branch (bowling parse) and action 3 its
        // default error branch (bowling failure).
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new InningsResponseHandler(this,2), new InningsResponseHandler(this,3));
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Does nothing until both requests have reported; an error on either side goes straight to
     * showError instead.
     */
    public final void showContentIfReady() {
        if (battingLoaded && bowlingLoaded) {
            statusCard.setVisibility(View.GONE);
            if (!battingItems.isEmpty() && !bowlingItems.isEmpty()){
                wicketsText.setVisibility(View.GONE);
                // The reveal task is posted on a fresh Handler that is not stored, so stopRefresh
                // cannot remove it; InningsRefreshTask checks isResumed before starting the cycle.
                new Handler().postDelayed(new InningsRefreshTask(this,1), 1000);
            }
            else {
                // An empty batting or bowling list shows the wickets message in place of the
                // tables and halts polling.
                progressBar.setVisibility(View.GONE);
                contentScroll.setVisibility(View.GONE);
                wicketsText.setVisibility(View.VISIBLE);
                stopRefresh();
            }
        }
    }

    /**
     * Reached from either handler on a network error or a failed parse; hides the tables, shows
     * the status card and halts polling.
     */
    public final void showError() {
        progressBar.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
        statusCard.setVisibility(View.VISIBLE);
        stopRefresh();
    }

    /**
     * Lazily creates the handler and the action-0 task and posts it only if not already scheduled,
     * so the first refresh fires 60 000 ms after the call; the task then reposts itself each time
     * it runs.
     */
    public final void startRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }

        if (refreshTask == null) {
            refreshTask = new InningsRefreshTask(this,0);
        }

        if (!refreshScheduled) {
            refreshHandler.postDelayed(refreshTask, 60000);
            refreshScheduled = true;
        }
    }

    public final void stopRefresh() {
        if (refreshHandler != null && refreshTask != null) {
            refreshHandler.removeCallbacks(refreshTask);
        }
        // Cleared even when nothing was posted, so the next startRefresh schedules again.
        refreshScheduled = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resuming restarts polling; pausing and view destruction both stop it, so no periodic
        // refresh stays queued while the fragment is off screen.
        startRefresh();
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        stopRefresh();
    }
}
