/*
 * Downloads a news feed as a JSON object and shows it in a list driven by MatchAdapter. The URL
 * and the item list are fixed when the activity is constructed. onCreate finds the views, attaches
 * the adapter to that list, wires back and retry, and calls loadNews. loadNews resets the screen
 * to its loading state and queues a GET whose success and error both go to NewsListener instances
 * holding this activity.
 */
package com.velbemex.criclive.News;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import app.click.BackClickListener;
import app.ui.InsetsErrorListener;

import app.click.ActionClickListener;

import app.matches.MatchAdapter;

import app.ui.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import newsfeed.NewsListener;

import org.json.JSONObject;

import util.StringUtils;

public class News extends AppCompatActivity {
    /**
     * Created with the activity and final, so the adapter and anything that fills it always share
     * this one list.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public MatchAdapter adapter;
    public ProgressBar progressBar;
    public TextView messageView;
    public CardView card;
    public Button retryButton;
    /**
     * Field initializer runs during construction, so the token is read once per activity instance
     * rather than on each load.
     */
    public final String url = StringUtils.concat("https://backend.example/CricLiveApi/UpcomingApp/news.php?token=",
            UserSession.getInstance(this).getToken());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_news);
        final View findViewById = findViewById(R.id.main);
        InsetsErrorListener insetsListener = new InsetsErrorListener(13);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);

        ImageView back = findViewById(R.id.backbtn);
        back.setOnClickListener(new BackClickListener(this, 6));

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        messageView = findViewById(R.id.messageText);
        card = findViewById(R.id.card);
        retryButton = findViewById(R.id.retryButton);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter receives the same list, so items added to it later are what the RecyclerView
        // draws.
        adapter = new MatchAdapter(this, 2, items);
        recyclerView.setAdapter(adapter);

        retryButton.setOnClickListener(new ActionClickListener(this,14));

        loadNews();
    }
    /**
     * Public and self-contained, so it can be run again. Each call hides the list, card and
     * message, shows the progress bar and queues a fresh request.
     */
    public final void loadNews() {
        progressBar.setVisibility(View.VISIBLE);
        // Unlike the ranking screens, the list itself is hidden while loading, so old entries are
        // not shown during a reload.
        recyclerView.setVisibility(View.GONE);
        card.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        Response.Listener<JSONObject> listener = new NewsListener(this);
        Response.ErrorListener errorListener = new NewsListener(this);
        // Expects a top-level JSON object; a reply that fails to parse as one goes to the error
        // listener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        BaseApplication.getRequestQueue().add(request);
    }
}
