package app.match.remote;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.livematch.InningsDetailFragment;
import store.ViewBinder;
import adapters.ListAdapter;
import consent.ConsentHolder;
import consent.ConsentListener;
import highlight.HighlightViewHolder;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

// Shared callback; "kind" selects which action each method performs.
public final class DispatchTask implements ViewBinder, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Which action runs depends on kind together with the interface method that is called.
     * bindViews uses 9 and a default; onConsentInfoUpdateSuccess ignores kind. first and
     * second must hold the types each branch casts them to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void bindViews() {
        switch (this.kind) {
            case 9:
                InningsDetailFragment inningsDetailFragment = (InningsDetailFragment) first;
                View rootView = (View) second;
                BaseBundle arguments = inningsDetailFragment.getArguments();
                // matchId is only assigned when arguments exist. Otherwise the field keeps its
                // previous value.
                if (arguments != null) {
                    inningsDetailFragment.matchId = arguments.getString("match_id");
                }
                inningsDetailFragment.battingRecycler = (RecyclerView) rootView.findViewById(2131361976);
                inningsDetailFragment.bowlingRecycler = (RecyclerView) rootView.findViewById(2131361796);
                inningsDetailFragment.extrasText = (TextView) rootView.findViewById(2131362106);
                inningsDetailFragment.wicketsText = (TextView) rootView.findViewById(2131362305);
                inningsDetailFragment.statusCard = (CardView) rootView.findViewById(2131362406);
                inningsDetailFragment.retryButton = (Button) rootView.findViewById(2131362405);
                inningsDetailFragment.progressBar = (ProgressBar) rootView.findViewById(2131362384);
                inningsDetailFragment.contentScroll = (NestedScrollView) rootView.findViewById(2131362212);
                RecyclerView recyclerView = inningsDetailFragment.battingRecycler;
                inningsDetailFragment.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(inningsDetailFragment.getContext()));
                RecyclerView recyclerView2 = inningsDetailFragment.bowlingRecycler;
                inningsDetailFragment.getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(inningsDetailFragment.getContext()));
                Context context = inningsDetailFragment.getContext();
                // The adapter holds the fragment's own list, not a copy. Changes to battingItems
                // show through it, and replacing the list would detach it.
                ArrayList battingList = inningsDetailFragment.battingItems;
                ListAdapter listAdapter = new ListAdapter(6);
                listAdapter.context = context;
                listAdapter.items = battingList;
                inningsDetailFragment.battingAdapter = listAdapter;
                Context context2 = inningsDetailFragment.getContext();
                ArrayList bowlingList = inningsDetailFragment.bowlingItems;
                ListAdapter listAdapter2 = new ListAdapter(5);
                listAdapter2.context = context2;
                listAdapter2.items = bowlingList;
                inningsDetailFragment.bowlingAdapter = listAdapter2;
                // Both adapters must exist before this point, because the fields are read here.
                inningsDetailFragment.battingRecycler.setAdapter(inningsDetailFragment.battingAdapter);
                inningsDetailFragment.bowlingRecycler.setAdapter(inningsDetailFragment.bowlingAdapter);
                inningsDetailFragment.retryButton.setOnClickListener(new ActionClickListener(inningsDetailFragment, 11));
                // Both loaded flags are cleared before either fetch is started.
                inningsDetailFragment.battingLoaded = false;
                inningsDetailFragment.bowlingLoaded = false;
                // 8 is View.GONE, so the wickets text starts hidden.
                inningsDetailFragment.wicketsText.setVisibility(8);
                inningsDetailFragment.fetchBatting();
                inningsDetailFragment.fetchBowling();
                inningsDetailFragment.requireActivity();
                TemplateView templateView = (TemplateView) rootView.findViewById(2131362285);
                return;
            default:
                HighlightViewHolder highlightViewHolder = (HighlightViewHolder) first;
                View view = (View) second;
                highlightViewHolder.progressBar = (ProgressBar) view.findViewById(2131362383);
                highlightViewHolder.statusText = (TextView) view.findViewById(2131362305);
                highlightViewHolder.statusCard = (CardView) view.findViewById(2131362406);
                highlightViewHolder.retryButton = (Button) view.findViewById(2131362405);
                highlightViewHolder.contentLayout = (LinearLayout) view.findViewById(2131362212);
                highlightViewHolder.recycler = (RecyclerView) view.findViewById(2131362399);
                // A fresh list is created before the adapter is built, so the adapter and the
                // holder share this same list.
                highlightViewHolder.items = new ArrayList<>();
                Context context3 = highlightViewHolder.getContext();
                ArrayList highlightList = highlightViewHolder.items;
                ListAdapter listAdapter3 = new ListAdapter(3);
                listAdapter3.context = context3;
                listAdapter3.items = highlightList;
                highlightViewHolder.adapter = listAdapter3;
                RecyclerView recyclerView3 = highlightViewHolder.recycler;
                highlightViewHolder.getContext();
                recyclerView3.setLayoutManager(new LinearLayoutManager(highlightViewHolder.getContext()));
                highlightViewHolder.recycler.setAdapter(highlightViewHolder.adapter);
                highlightViewHolder.retryButton.setOnClickListener(new ActionClickListener(highlightViewHolder, 15));
                // The holder starts in the loading state, with progress visible (0 is
                // View.VISIBLE) and content, status text and card hidden (8 is View.GONE). This is
                // set before loadItems runs.
                highlightViewHolder.progressBar.setVisibility(0);
                highlightViewHolder.contentLayout.setVisibility(8);
                highlightViewHolder.statusText.setVisibility(8);
                highlightViewHolder.statusCard.setVisibility(8);
                highlightViewHolder.loadItems();
                return;
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentHolder consentHolder = (ConsentHolder) first;
        ConsentInformation consentInformation = (ConsentInformation) second;
        // The consent form is loaded and shown only when the consent platform reports that one is
        // required. The listener receives both the holder and the consent information.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentHolder.activity, new ConsentListener(consentHolder, consentInformation));
    }

}
