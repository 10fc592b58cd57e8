/*
 * Shows a list of highlight items fetched from the backend, with loading, empty and retry views.
 * onCreate connects a RecyclerView to a ContentAdapter over the items list and attaches
 * HighlightClickListener instances to the back and retry buttons. It then starts the first
 * fetchHighlights. That call puts the screen in its loading state and queues a GET whose success
 * and error both go to HighlightResponseListener objects built with this activity.
 */
package com.velbemex.criclive.Highlight;

import app.highlights.ContentAdapter;
import app.highlights.HighlightClickListener;
import app.highlights.HighlightItem;
import app.highlights.HighlightResponseListener;
import app.ui.UserSession;


import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

public class Highlight extends AppCompatActivity {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public CardView contentCard;
    public Button retryButton;
    public TextView emptyText;
    /**
     * The list given to ContentAdapter in onCreate. It is created once there and not replaced in
     * this class.
     */
    public ArrayList<HighlightItem> items;
    public ContentAdapter adapter;
    public ImageView backButton;
    public final String token = UserSession.getInstance(this).getToken();
    /**
     * Code handed to the back button's listener. The retry button's listener gets 1 instead.
     */
    public static final int DEFAULT_CODE = 0;

    // Lets the back button listener reach the base class's back handling
    public static void callSuperOnBackPressed(Highlight highlight) {
        highlight.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_highlight);

        View main = findViewById(R.id.main);
        // Pads the root by the system bar insets, which is needed because EdgeToEdge lets content
        // draw under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(main, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        backButton = findViewById(R.id.btnBack);
        recyclerView = findViewById(R.id.recyclerViewContent);
        progressBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtEmpty);
        contentCard = findViewById(R.id.contentCard);
        retryButton = findViewById(R.id.btnRetry);

        // RecyclerView setup
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        adapter = new ContentAdapter(this,items);
        // items and adapter are set before fetchHighlights is called, so both are non-null by the
        // time any response arrives.
        recyclerView.setAdapter(adapter);

        // Back button
        backButton.setOnClickListener(new HighlightClickListener(this, DEFAULT_CODE));

        // API call
        fetchHighlights();


        // Attaching this after the fetch is fine, because Volley delivers results later on the
        // main thread, never during the fetch call itself.
        retryButton.setOnClickListener(new HighlightClickListener(this, 1));
    }

    public final void fetchHighlights() {
        String url = "https://scores-api.example/CricLiveApi/Highlight/highlight.php?token="+token;


        // Loading visible, hide UI
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        contentCard.setVisibility(View.GONE);

        // The same HighlightResponseListener type serves as both the success and the error
        // listener. Two separate instances are made, each holding this activity.
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new HighlightResponseListener(this),
                new HighlightResponseListener(this)
        );

        // Queued on the application-wide Volley queue. The call returns at once, and the listeners
        // run later on the main thread.
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Private wrapper so the static callSuperOnBackPressed can run the base class back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
