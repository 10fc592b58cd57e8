/*
 * Binds a fragment's views and starts its data loading, or shows the consent form once consent
 * info is updated, depending on which interface method is called and on kind. The constructor
 * stores kind and two untyped objects. When kind is 9, bindViews casts them to an
 * InningsDetailFragment and its root View; for any other kind it casts them to a HighlightFragment
 * and a View. onConsentInfoUpdateSuccess casts them to ConsentHolder and ConsentInformation
 * whatever kind is. If the objects don't match the path taken, the first cast throws
 * ClassCastException.
 */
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
import highlight.HighlightFragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.velbemex.criclive.R;

import java.util.ArrayList;

// Shared callback; "kind" selects which action each method performs.
public final class DispatchTask implements ViewBinder, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Which action runs depends on kind together with the interface method that is called.
     * bindViews uses 9 and a default; onConsentInfoUpdateSuccess ignores kind. first and
     * second must hold the types each branch casts them to.
     */
    public final int kind;
    /**
     * Holds the fragment whose fields bindViews fills in, or the ConsentHolder for the consent
     * callback; no type check runs before the casts.
     */
    public final Object first;
    /**
     * Holds the root view to search for child views, or the ConsentInformation handed on to the
     * consent listener.
     */
    public final Object second;

    /**
     * Stores its arguments without checking them, so a bad pairing shows up only when a method
     * runs.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Any kind other than 9 takes the default branch; for example, kind 3 is treated as the
     * highlight screen.
     */
    public void bindViews() {
        switch (this.kind) {
            case 9:
                InningsDetailFragment inningsDetailFragment = (InningsDetailFragment) first;
                View rootView = (View) second;
                BaseBundle arguments = inningsDetailFragment.getArguments();
                // Without arguments, matchId is left with whatever value it already had.
                if (arguments != null) {
                    inningsDetailFragment.matchId = arguments.getString("match_id");
                }
                // The calls below dereference these fields, so if the layout lacks one of these
                // ids, findViewById returns null and a later call throws NullPointerException.
                inningsDetailFragment.battingRecycler = (RecyclerView) rootView.findViewById(R.id.battingRecycler);
                inningsDetailFragment.bowlingRecycler = (RecyclerView) rootView.findViewById(R.id.bowlingRecycler);
                inningsDetailFragment.extrasText = (TextView) rootView.findViewById(R.id.extrasText);
                inningsDetailFragment.wicketsText = (TextView) rootView.findViewById(R.id.noDataText);
                inningsDetailFragment.statusCard = (CardView) rootView.findViewById(R.id.retry_card);
                inningsDetailFragment.retryButton = (Button) rootView.findViewById(R.id.retry_button);
                inningsDetailFragment.progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
                inningsDetailFragment.contentScroll = (NestedScrollView) rootView.findViewById(R.id.contentView);
                RecyclerView recyclerView = inningsDetailFragment.battingRecycler;
                inningsDetailFragment.getContext();
                // Each list gets its own vertical LinearLayoutManager built from the fragment's
                // current context.
                recyclerView.setLayoutManager(new LinearLayoutManager(inningsDetailFragment.getContext()));
                RecyclerView recyclerView2 = inningsDetailFragment.bowlingRecycler;
                inningsDetailFragment.getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(inningsDetailFragment.getContext()));
                Context context = inningsDetailFragment.getContext();
                // The adapter receives the fragment's battingItems list object itself, not a copy,
                // so both refer to one list.
                ArrayList battingList = inningsDetailFragment.battingItems;
                ListAdapter listAdapter = new ListAdapter(6);
                listAdapter.context = context;
                listAdapter.items = battingList;
                inningsDetailFragment.battingAdapter = listAdapter;
                Context context2 = inningsDetailFragment.getContext();
                ArrayList bowlingList = inningsDetailFragment.bowlingItems;
                // The bowling adapter is built the same way but from bowlingItems and with 5
                // instead of 6.
                ListAdapter listAdapter2 = new ListAdapter(5);
                listAdapter2.context = context2;
                listAdapter2.items = bowlingList;
                inningsDetailFragment.bowlingAdapter = listAdapter2;
                inningsDetailFragment.battingRecycler.setAdapter(inningsDetailFragment.battingAdapter);
                inningsDetailFragment.bowlingRecycler.setAdapter(inningsDetailFragment.bowlingAdapter);
                // The retry button gets an ActionClickListener carrying this fragment and the code
                // 11.
                inningsDetailFragment.retryButton.setOnClickListener(new ActionClickListener(inningsDetailFragment, 11));
                // Both flags are cleared before either fetch starts, so the batting and bowling
                // loads each begin as not loaded.
                inningsDetailFragment.battingLoaded = false;
                inningsDetailFragment.bowlingLoaded = false;
                // The wickets text starts hidden.
                inningsDetailFragment.wicketsText.setVisibility(View.GONE);
                // The fetches come last, after every view, adapter and listener field is assigned.
                inningsDetailFragment.fetchBatting();
                inningsDetailFragment.fetchBowling();
                inningsDetailFragment.requireActivity();
                TemplateView templateView = (TemplateView) rootView.findViewById(R.id.my_template);
                return;
            default:
                HighlightFragment highlightFragment = (HighlightFragment) first;
                View view = (View) second;
                highlightFragment.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                highlightFragment.statusText = (TextView) view.findViewById(R.id.noDataText);
                highlightFragment.statusCard = (CardView) view.findViewById(R.id.retry_card);
                highlightFragment.retryButton = (Button) view.findViewById(R.id.retry_button);
                highlightFragment.contentLayout = (LinearLayout) view.findViewById(R.id.contentView);
                highlightFragment.recycler = (RecyclerView) view.findViewById(R.id.recyclerView);
                // A new empty list replaces items on every call, and the adapter below is given
                // that same list object.
                highlightFragment.items = new ArrayList<>();
                Context context3 = highlightFragment.getContext();
                ArrayList highlightList = highlightFragment.items;
                ListAdapter listAdapter3 = new ListAdapter(3);
                listAdapter3.context = context3;
                listAdapter3.items = highlightList;
                highlightFragment.adapter = listAdapter3;
                RecyclerView recyclerView3 = highlightFragment.recycler;
                recyclerView3.setLayoutManager(new LinearLayoutManager(highlightFragment.getContext()));
                highlightFragment.recycler.setAdapter(highlightFragment.adapter);
                // The highlight retry button uses the code 15 with this fragment, in place of the
                // 11 used for innings.
                highlightFragment.retryButton.setOnClickListener(new ActionClickListener(highlightFragment, 15));
                // The holder starts in the loading state, with progress visible and content, status
                // text and card hidden. This is set before loadItems runs.
                highlightFragment.progressBar.setVisibility(View.VISIBLE);
                highlightFragment.contentLayout.setVisibility(View.GONE);
                highlightFragment.statusText.setVisibility(View.GONE);
                highlightFragment.statusCard.setVisibility(View.GONE);
                // Loading starts only after the adapter is attached and the visibility states are
                // set.
                highlightFragment.loadItems();
                return;
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // kind plays no part here; the fields are cast straight to the consent types.
        ConsentHolder consentHolder = (ConsentHolder) first;
        ConsentInformation consentInformation = (ConsentInformation) second;
        // The UMP library loads the form and shows it only if consent is required, then reports
        // dismissal to the ConsentListener built from the holder and the consent information.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentHolder.activity, new ConsentListener(consentHolder, consentInformation));
    }

}
