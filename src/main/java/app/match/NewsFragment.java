/*
 * Shows a list of news items loaded from the server. onCreateView builds the RecyclerView with a
 * MatchAdapter over the items list, then loadNews sends one request whose answer and failure both
 * go to NewsResponseListener. While a request runs only the loading bar is visible; the list,
 * retry card and empty text stay hidden until a response handler changes them. The retry button
 * gets an ActionClickListener with this fragment and id 19.
 */
package app.match;

import app.click.ActionClickListener;
import app.matches.MatchAdapter;
import app.ui.UserSession;
import util.StringUtils;

import android.os.Bundle;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;

import java.util.ArrayList;

public class NewsFragment extends Fragment {
    
    /**
     * Raw-typed backing list passed to the adapter when it is created.
     */
    public final ArrayList items = new ArrayList();
    public MatchAdapter adapter;
    public RecyclerView newsList;
    /**
     * Built once at construction with the session token; every loadNews reuses it.
     */
    public final String newsUrl = StringUtils.concat("https://cricket-backend.example/CricLiveApi/UpcomingApp/news.php?token=", UserSession.getInstance(getContext()).getToken());
    public TextView emptyText;
    public CardView retryCard;
    public Button retryButton;
    public ProgressBar loadingBar;

    /**
     * Can run again after a failure, resetting the views to the loading state before each request.
     */
    public final void loadNews() {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.newsList.setVisibility(View.GONE);
        this.retryCard.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.GONE);

        // The same class serves both success and failure, so two instances are made, one per role.
        Response.Listener listener = new NewsResponseListener(this);
        NewsResponseListener errorListener = new NewsResponseListener(this);

        BaseApplication.getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, this.newsUrl, null, listener, errorListener));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.news_layout, container, false);
        this.newsList = (RecyclerView) inflate.findViewById(R.id.news);
        this.loadingBar = (ProgressBar) inflate.findViewById(R.id.loading_bar);
        this.emptyText = (TextView) inflate.findViewById(R.id.empty_text);
        this.retryCard = (CardView) inflate.findViewById(R.id.retry_card);
        this.retryButton = (Button) inflate.findViewById(R.id.retry_button);
        getContext();
        this.newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        MatchAdapter matchAdapter = new MatchAdapter(getContext(), 2, this.items);
        this.adapter = matchAdapter;
        this.newsList.setAdapter(matchAdapter);
        this.retryButton.setOnClickListener(new ActionClickListener(this, 19));
        loadNews();
        return inflate;
    }
}
