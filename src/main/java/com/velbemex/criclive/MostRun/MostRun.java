/*
 * Fetches a JSON array from the backend's top-score endpoint and shows it in a vertical list. The
 * request URL is built once, when the activity object is constructed, using the session token.
 * onCreate inflates the layout, wires the back and retry buttons and gives a new adapter a shared
 * item list. It then switches the screen into a loading state and queues one GET request. Success
 * and failure are each handed to a MostRunListener holding this activity, so what the list and
 * status views show after loading depends on those listeners.
 */
package com.velbemex.criclive.MostRun;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import app.click.BackClickListener;
import app.ui.InsetsErrorListener;

import app.click.ActionClickListener;

import app.highlights.ContentAdapter;

import app.ui.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import mostrun.MostRunListener;

import java.util.ArrayList;

import org.json.JSONArray;

import util.StringUtils;

public class MostRun extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Button retryButton;
    public CardView card;
    /**
     * Raw list given to the adapter by reference, so entries added here later are what the list
     * displays; it is empty until something fills it after the request.
     */
    public ArrayList items;
    public ContentAdapter adapter;
    public ProgressBar progressBar;
    public LinearLayout container;
    public TextView messageView;
    /**
     * Built during construction, so the token is read once per activity instance and a token
     * changed afterwards is only used by a new instance of this screen.
     */
    public final String url;

    public MostRun(){
        this.url= StringUtils.concat("https://backend.example/CricLiveApi/TopScorer/topscore.php?token=",
                UserSession.getInstance(this).getToken());
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_most_run);
        final View findViewById = findViewById(R.id.main);
        InsetsErrorListener insetsListener = new InsetsErrorListener(11);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsListener);

        ImageView back = findViewById(R.id.backbtn);
        back.setOnClickListener(new BackClickListener(this, 4));

        recyclerView = findViewById(R.id.recyclerViewMostRun);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        items = new ArrayList<>();
        adapter = new ContentAdapter(1);
        adapter.host = this;
        // The adapter gets this same list object; assigning a new list to items later would leave
        // the adapter showing the old one.
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.progressBar);
        messageView = findViewById(R.id.messageText);
        card = findViewById(R.id.card);
        retryButton = findViewById(R.id.retryButton);
        container = findViewById(R.id.rightContainer);
        retryButton.setOnClickListener(new ActionClickListener(this,12));


        // Loading state: only the progress bar is visible, and the result container, message and
        // card stay hidden until a listener changes them.
        progressBar.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        card.setVisibility(View.GONE);
        // Success and error go to two separate listener instances; Volley delivers both callbacks
        // on the main thread, so they can update views directly.
        Response.Listener<JSONArray> listener = new MostRunListener(this);
        Response.ErrorListener errorListener = new MostRunListener(this);
        // GET with a null body sends no payload; a response that does not parse as a JSON array is
        // reported to the error listener instead.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, listener, errorListener);
        BaseApplication.getRequestQueue().add(request);
    }
}
