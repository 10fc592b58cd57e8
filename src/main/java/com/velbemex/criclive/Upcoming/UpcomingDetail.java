/*
 * Shows one match's details with a header of logos, team names, score and status, plus tabbed
 * pages in a ViewPager2. The match id and logos come from the launching intent. onCreate requests
 * the details once and schedules a refresh 30 seconds later on a main-thread Handler. It builds
 * the pager adapter from the intent extras and links the tabs once the tab layout has been laid
 * out. The pending refresh is cancelled in onPause and onDestroy and rescheduled in onResume, so
 * refreshes only run while the screen is in the foreground.
 */
package com.velbemex.criclive.Upcoming;

import app.match.remote.CctBackendCallbacks;
import app.match.remote.BackgroundTask;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import app.click.BackClickListener;
import com.google.android.material.tabs.TabLayout;
import app.ui.InsetsErrorListener;

import app.ui.UserSession;

import pages.DetailPagerAdapter;

import app.refresh.RefreshRunnable;

import androidx.appcompat.app.AppCompatActivity;

import app.pager.PageChangeListener;

public class UpcomingDetail extends AppCompatActivity {

    public ImageView homeLogo, awayLogo;
    public TextView teamNameView, scoreView, statusView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Read from the intent's "match_id" extra and sent as a query parameter by loadDetail; it is
     * null if the launcher did not supply it.
     */
    public String matchId;
    public final String token;
    /**
     * Created while the activity is constructed on the main thread, so the Runnables posted here
     * run on the main thread and can touch views.
     */
    public final Handler handler = new Handler();
    public UpcomingDetail(){
        this.token=UserSession.getInstance(this).getToken();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        View decor = getWindow().getDecorView();
        // Passing false asks for light status-bar icons, suited to a dark header behind the bar.
        WindowCompat.getInsetsController(w, decor).setAppearanceLightStatusBars(false);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_upcoming_detail);
        final View findViewById = findViewById(R.id.main);
        InsetsErrorListener insetsListener = new InsetsErrorListener(14);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        ImageView backBtn = findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new BackClickListener(this, 9));

        homeLogo = findViewById(R.id.homeLogo);
        awayLogo = findViewById(R.id.awayLogo);
        teamNameView = findViewById(R.id.teamNameView);
        scoreView = findViewById(R.id.scoreView);
        statusView = findViewById(R.id.statusView);

        matchId = getIntent().getStringExtra("match_id");
        getIntent().getStringExtra("home_logo");
        getIntent().getStringExtra("away_logo");

        loadDetail();

        // First refresh is scheduled 30 seconds after creation; RefreshRunnable receives this
        // activity and is what continues the cycle.
        handler.postDelayed(new RefreshRunnable(this, 18), 30_000);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The pager reads the extras again itself, getting the same match id and logo strings the
        // header uses.
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(this,
                getIntent().getStringExtra("match_id"),
                getIntent().getStringExtra("home_logo"),
                getIntent().getStringExtra("away_logo"), 1);
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 5));

        // Posting to the tab layout defers this task until after the view's current layout pass,
        // when the pager and tabs exist.
        tabLayout.post(new BackgroundTask(this, 26));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no queued refresh runs
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the refresh cycle while the screen is not visible; onResume restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Drops the refresh that onCreate posted, so one chain runs.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new RefreshRunnable(this, 18), 30_000);
    }

    public final void loadDetail() {
        // Built on each call from the fixed token and the current matchId, so a reload picks up
        // matchId if it has changed.
        String url = "https://backend.example/CricLiveApi/UpcomingApp/upcomingdetail.php?token=" + token + "&match_id=" + matchId;
        // The reply must parse as a JSON object; successes go to CctBackendCallbacks with this
        // activity, failures to a new InsetsErrorListener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new CctBackendCallbacks(this, 18), new InsetsErrorListener(15));
        BaseApplication.getRequestQueue().add(request);
    }

}
