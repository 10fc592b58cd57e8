/*
 * Shows the live-matches list and refreshes it every minute while the page is in the foreground.
 * onCreateView wires the views and adapter, calls loadLive and posts refreshRunnable; LiveListener
 * fills matches and switches between the list, the empty text and the error card. onPause,
 * onDestroyView and showError stop the chain, and onResume starts it again only while autoRefresh
 * is true. The loading and refreshing flags decide whether a request shows the progress bar.
 */
package app.matches;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.refresh.RefreshRunnable;
import app.ui.UserSession;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

public class LiveMatchesFragment extends Fragment {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public CardView errorCard;
    public Button retryButton;
    public ArrayList<LiveMatch> matches;
    public MatchAdapter adapter;
    public final Handler handler = new Handler();
   /**
    * Starts true, so the first loadLive shows the progress bar.
    */
   public boolean loading = true;
   public boolean refreshing = false;
   /**
    * Turned off by showError and back on by LiveListener after a later successful load. onResume
    * checks it before posting.
    */
   public boolean autoRefresh = true;

    /**
     * Read once when the fragment object is created, and every request from this instance sends
     * that value.
     */
    public final String token = UserSession.getInstance(getContext()).getToken();

    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this, 13);

    /**
     * One listener class handles both the success and the error callbacks.
     */
    public final void loadLive() {
        // Quiet fetches, with neither flag set, leave the progress bar as it is.
        if (loading || refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }

        String url = "https://scores.example/CricLiveApi/ScheduleApp/live.php?token=" + token;

        // Separate LiveListener instances fill the success and error slots, and both act on this
        // fragment.
        JsonArrayRequest stringRequest = new JsonArrayRequest(
                Request.Method.GET,
                url,
                null,
                new LiveListener(this),
                new LiveListener(this)
        );
        BaseApplication.getRequestQueue()
                .add(stringRequest);
    }
    /**
     * Swaps to the error card and halts auto refresh until a later successful response turns it
     * back on.
     */
    public final void showError() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorCard.setVisibility(View.VISIBLE);
        autoRefresh = false;
        handler.removeCallbacks(refreshRunnable);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.empty_state_text);
        errorCard = view.findViewById(R.id.errorCard);
        retryButton = view.findViewById(R.id.retryButton);

        matches = new ArrayList<>();
        // Mode 1 selects the live-match layout in MatchAdapter, which reads this same matches
        // list.
        adapter = new MatchAdapter(getContext(), 1, matches);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        retryButton.setOnClickListener(new ActionClickListener(this, 17));

        loadLive();
        // Schedules the first refresh one minute after the initial request is queued.
        handler.postDelayed(refreshRunnable, 60000);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // No refresh runs while paused; onResume posts one again if autoRefresh allows.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (autoRefresh) {
            // Drops the refresh that onCreateView posted, so one chain runs.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 60000);
        }
    }
}
