/*
 * Lists upcoming matches fetched from a token-bearing URL and reloads them on a one-minute timer.
 * onCreateView binds the views, creates the matches list shared with the adapter, fires the first
 * loadMatches and posts refreshTask, while MatchesResponseListener writes results and visibility
 * back into the public fields. initialLoad, refreshing and autoRefresh are the state both classes
 * share: the first two decide whether the spinner shows, the last whether the timer is re-posted.
 * onPause and onDestroyView cancel any pending refresh.
 */
package app.matches;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

import org.json.JSONObject;

import adapters.ListAdapter;
import app.click.ActionClickListener;
import util.StringUtils;
import app.refresh.RefreshRunnable;
import app.ui.UserSession;

public class UpcomingMatchesFragment extends Fragment {
   public RecyclerView recyclerView;
   public ProgressBar progressBar;
   public ListAdapter adapter;
   /**
    * The same instance the adapter reads, so the listener fills it in place and then calls
    * notifyDataSetChanged.
    */
   public ArrayList matches;
   public RequestQueue requestQueue;
   public TextView emptyText;
   public CardView errorCard;
   public Button retryButton;
   public String url;
   public final Handler handler = new Handler();
   public boolean initialLoad = true;
   public boolean refreshing = false;
   /**
    * Set false by a failed request; onResume then skips re-posting, and a later successful first
    * load or refresh sets it back to true.
    */
   public boolean autoRefresh = true;
   public final RefreshRunnable refreshTask = new RefreshRunnable(this, 14);

   public final void loadMatches() {
      // Timer-driven reloads keep the current list on screen without showing the spinner.
      if (this.initialLoad || this.refreshing) {
         this.progressBar.setVisibility(View.VISIBLE);
      }

      // Method 0 is Volley's GET with no body; separate listener instances receive the success and
      // error callbacks.
      JsonObjectRequest request = new JsonObjectRequest(0, this.url, (JSONObject) null, new MatchesResponseListener(this), new MatchesResponseListener(this));
      this.requestQueue.add(request);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_upcoming_matches, container, false);
      // The session token is appended as a query parameter, so the URL stays fixed for the
      // lifetime of this view.
      this.url = StringUtils.concat("https://api.example/CricLiveApi/ScheduleApp/upcoming.php?token=", UserSession.getInstance(this.getContext()).getToken());
      this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
      this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
      this.emptyText = (TextView) view.findViewById(R.id.emptyText);
      this.errorCard = (CardView) view.findViewById(R.id.errorCard);
      this.retryButton = (Button) view.findViewById(R.id.retryButton);
      // The error card and empty text start hidden; the first response or failure decides which
      // view is shown.
      this.errorCard.setVisibility(View.GONE);
      this.emptyText.setVisibility(View.GONE);
      this.matches = new ArrayList();
      Context context = this.getContext();
      ArrayList items = this.matches;
      ListAdapter listAdapter = new ListAdapter(4);
      listAdapter.context = context;
      listAdapter.items = items;
      this.adapter = listAdapter;
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.recyclerView.setAdapter(this.adapter);
      this.requestQueue = BaseApplication.getRequestQueue();
      this.retryButton.setOnClickListener(new ActionClickListener(this, 18));
      this.loadMatches();
      Handler handler = this.handler;
      RefreshRunnable task = this.refreshTask;
      // The first refresh is due one minute after the initial request is queued, whether or not
      // that request has completed.
      handler.postDelayed(task, 60000L);
      return view;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Cancels any pending refreshTask so it does not run after the view is gone.
      this.handler.removeCallbacks(this.refreshTask);
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.handler.removeCallbacks(this.refreshTask);
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.autoRefresh) {
         Handler handler = this.handler;
         RefreshRunnable task = this.refreshTask;
         // Drops the refresh that onCreateView posted, so one chain runs.
         handler.removeCallbacks(task);
         handler.postDelayed(task, 60000L);
      }

   }
}
