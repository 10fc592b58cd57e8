/*
 * Shows the scorecard of one finished match and keeps it current while the screen is in the
 * foreground. onCreate binds the header views and reads the match id and both team logo URLs from
 * the launching intent. It then starts the first GET through fetchMatchDetail, posts a delayed
 * RefreshRunnable on the handler, and gives the id and logos to the tab pager. The response
 * listener writes status, venue, team names, runs, overs and the winner into the header views on
 * the main thread, where Volley delivers. Timed work goes through the handler field: onPause and
 * onDestroy clear it, and onResume posts one fresh delayed refresh.
 */
package com.velbemex.criclive.Finished;

import pages.DetailPagerAdapter;
import app.match.remote.BackgroundTask;
import app.match.remote.CctBackendCallbacks;
import app.pager.PageChangeListener;
import app.refresh.RefreshRunnable;
import app.ui.UserSession;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishedMatchDetail extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public TextView statusView, venueView, team1NameView, team2NameView, resultView;
    public TextView team1RunsView, team1OversView, team2RunsView, team2OversView;
    public ImageView team1LogoView, team2LogoView;
    public TextView firstWicketView, secondWicketView;
    /**
     * Built while the activity object is constructed, so it posts to that thread's looper, the
     * main thread. removeCallbacksAndMessages(null) in onPause, onDestroy and onResume drops
     * everything queued on it.
     */
    public final Handler handler = new Handler();

    public String matchId; // Match ID from the launching intent
    /**
     * Read once when the activity object is built, before onCreate runs, and every fetch appends
     * this same value to the URL.
     */
    public final String token = UserSession.getInstance(this).getToken();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // ✅ Status bar appearance
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false asks for light status bar icons, which suit a dark header drawn behind the
        // status bar once edge-to-edge is on.
        windowInsetsController.setAppearanceLightStatusBars(false);
        EdgeToEdge.enable(this);


        setContentView(R.layout.activity_finished_match_detail);

        View main = findViewById(R.id.main);
        // EdgeToEdge lets content draw under the system bars, so the root is padded by the bar
        // insets to keep the header and tabs uncovered. Returning the insets unchanged lets child
        // views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(main, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ImageView backArrow = findViewById(R.id.btnBack);
        // The lambda calls the base class's onBackPressed directly, which closes this screen
        // through the default back handling.
        backArrow.setOnClickListener(v -> super.onBackPressed());

        statusView = findViewById(R.id.matchStatus);
        venueView = findViewById(R.id.venueName);
        team1NameView = findViewById(R.id.team1Name);
        team2NameView = findViewById(R.id.team2Name);
        resultView = findViewById(R.id.resultStatus);

        team1LogoView = findViewById(R.id.team1Logo);
        team1RunsView = findViewById(R.id.team1Runs);
        team1OversView = findViewById(R.id.team1Overs);
        team2RunsView = findViewById(R.id.team2Runs);
        team2OversView = findViewById(R.id.team2Overs);
        team2LogoView = findViewById(R.id.team2Logo);
        firstWicketView = findViewById(R.id.team1Wickets);
        secondWicketView = findViewById(R.id.team2Wickets);


        // Get match_id from the intent
        matchId = getIntent().getStringExtra("match_id");

// ✅ Get team logo URLs (all in one place)
        String team1Logo = getIntent().getStringExtra("first_logo");
        String team2Logo = getIntent().getStringExtra("second_logo");

        // fetchMatchDetail reads matchId, so it must run after the extra is read. If match_id is
        // absent, string concatenation puts the text null into the URL.
        fetchMatchDetail();

        // Live refresh every 30 sec
        RefreshRunnable refreshRunnable = new RefreshRunnable(this, 7);
        // 30 * 1000 is 30,000 ms. On a normal start onResume runs right after onCreate and
        // replaces this post with its own.
        handler.postDelayed(refreshRunnable, 30 * 1000);
// ✅ Tab + ViewPager setup
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

// ✅ Adapter with match ID and team logos
        DetailPagerAdapter adapter = new DetailPagerAdapter(
                this, matchId, team1Logo, team2Logo, 0
        );
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 3));
        // View.post queues the task on the UI thread, so it cannot run before onCreate returns and
        // sees the adapter and page callback already in place.
        tabLayout.post(new BackgroundTask(this, 18));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears any pending refresh so no queued callback runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Refreshing stops while the screen is not in the foreground until onResume posts it
        // again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restart auto-refresh, dropping the one that onCreate posted, so one chain runs
        handler.removeCallbacksAndMessages(null);
        RefreshRunnable refreshRunnable = new RefreshRunnable(this, 7);
        handler.postDelayed(refreshRunnable, 30 * 1000);
    }

    public final void fetchMatchDetail() {
        //  pass match_id to backend
        String url = "https://scores-api.example/CricLiveApi/LiveMatchApp/finishedmatchdetail.php?token=" + token + "&match_id=" + matchId;

        // Masks the token before logging: with token abc the logged query reads token=*** instead
        // of token=abc.
        android.util.Log.d("URL_CHECK", url.replace("token=" + token, "token=***"));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Runs before the parsing below and outside its try, so it receives every
                        // successful response, even one whose team fields are missing.
                        new CctBackendCallbacks(FinishedMatchDetail.this, 14).onResponse(response);


                        try {
                            // A missing status falls back to Completed, so a finished match still
                            // shows some status.
                            String status = response.optString("status", "Completed");
                            statusView.setText(status);
                            venueView.setText(response.optString("venue", "N/A"));

                            // getJSONObject throws when team1 is missing or not an object. The
                            // catch then leaves every later view with its old text, while status
                            // and venue already show the new values.
                            JSONObject t1 = response.getJSONObject("team1");
                            team1NameView.setText(t1.optString("name", "N/A"));

                            // optInt also converts numeric strings: runs sent as "145" displays
                            // 145, and a missing or non-numeric value displays 0.
                            team1RunsView.setText(String.valueOf(t1.optInt("runs", 0)));
                            // Overs are shown as sent (19.4); a missing key displays 0.
                            team1OversView.setText(t1.optString("overs", "0"));

                            JSONObject t2 = response.getJSONObject("team2");
                            team2NameView.setText(t2.optString("name", "N/A"));

                            team2RunsView.setText(String.valueOf(t2.optInt("runs", 0)));
                            team2OversView.setText(t2.optString("overs", "0"));

                            // If team_win is missing, the result view keeps its previous text. If
                            // it has no name, the view shows No result.
                            JSONObject teamWin = response.getJSONObject("team_win");
                            resultView.setText(teamWin.optString("name", "No result"));

                        } catch (JSONException e) {
                            // Parse failures are only logged, and the header keeps whatever was
                            // set before the failing key.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // The application-wide queue sends the request off the main thread and delivers both
        // listeners back on it, so the views above are touched on the UI thread.
        BaseApplication.getRequestQueue().add(request);
    }
}
