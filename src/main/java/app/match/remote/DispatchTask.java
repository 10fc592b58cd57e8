package app.match.remote;

import effects.EffectController;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import store.BaseStore;
import store.EventMetadata;
import store.EventSink;
import store.EventStore;
import store.StoreConfig;
import store.StoredEvent;
import store.ViewBinder;
import transform.Transformer;
import sync.Producer;
import adapters.ListAdapter;
import consent.ConsentHolder;
import consent.ConsentListener;
import highlights.HighlightViewHolder;
import transport.Priority;
import signal.CancelListener;
import runtime.BuiltEvent;
import runtime.EventBuilder;
import runtime.EventRecord;
import metrics.DropReason;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.tl;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

// Shared callback; "kind" selects which action each method performs.
public final class DispatchTask implements Producer, ViewBinder, Transformer, CancelListener, Continuation, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Which action runs depends on kind together with the interface method that is called. execute
     * uses 0 and a default, apply uses 2, 3 and a default, bindViews uses 9 and a default, and
     * then uses 6, 7 and a default. onCancel and onConsentInfoUpdateSuccess ignore kind. first and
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

    @Override // sync.Producer
    public Object execute() {
        switch (kind) {
            case 0:
                StoreHolder storeHolder = (StoreHolder) first;
                Iterable n = (Iterable) second;
                EventStore eventStore = (EventStore) ((BaseStore) storeHolder.store);
                eventStore.getClass();
                // The DELETE is skipped when there are no ids, so no statement is built around an
                // empty id list.
                if (n.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + EventStore.joinIds(n);
                    eventStore.getDatabase().compileStatement(str).execute();
                }
                return null;

            default:
                StoreHolder storeHolder2 = (StoreHolder) first;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) second).entrySet()) {
                    EventSink eventSink = (EventSink) storeHolder2.sink;
                    // Each map value must be an Integer, or the cast throws. It is widened to long
                    // for the drop count.
                    long x = ((Integer) entry.getValue()).intValue();
                    String transportName = (String) entry.getKey();
                    ((EventStore) eventSink).recordDropped(x, DropReason.INVALID_PAYLOD, transportName);
                }
                return null;
        }
    }

    @Override 
    public Object apply(Object input) {
        switch (kind) {
            case 2:
                EventStore eventStore = (EventStore) first;
                String sql = (String) second;
                SQLiteDatabase database = (SQLiteDatabase) input;
                eventStore.getClass();
                // The caller-supplied statement runs first, so any rows it changes are reflected
                // in the count below.
                database.compileStatement(sql).execute();
                // Rows at 16 or more attempts are counted per transport before they are deleted.
                // Deleting first would leave nothing to record as dropped.
                Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        int i = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);
                        eventStore.recordDropped(i, DropReason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    rawQuery.close();
                }
                // This has to stay after the count loop, and its threshold must match the query's
                // 16. Otherwise deleted rows go unrecorded, or recorded rows survive.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 3:
                EventStore eventStore2 = (EventStore) first;
                EventRecord eventRecord = (EventRecord) second;
                SQLiteDatabase database2 = (SQLiteDatabase) input;
                StoreConfig storeConfig = eventStore2.config;
                // The record's own priority fills the batch first, up to the limit. The other
                // priorities then take only the remaining room, in enum order. For example, with a
                // limit of 100 and 60 events loaded, the next priority is asked for at most 40.
                ArrayList events = eventStore2.loadEvents(database2, eventRecord, storeConfig.limit);
                for (Priority priority : Priority.values()) {
                    if (priority != eventRecord.priority) {
                        int size = storeConfig.limit - events.size();
                        // Once the batch is full, the remaining priorities are not queried at all.
                        if (size <= 0) {
                            break;
                        }
                        events.addAll(eventStore2.loadEvents(database2, eventRecord.withPriority(priority), size));
                    }
                }
                HashMap hashMap = new HashMap();
                // For events with ids 4, 7 and 9, this builds "event_id IN (4,7,9)". The comma is
                // left off after the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (int i2 = 0; i2 < events.size(); i2++) {
                    sb.append(((StoredEvent) events.get(i2)).id);
                    if (i2 < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor query = database2.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (query.moveToNext()) {
                        long eventId = query.getLong(0);
                        // Keys are boxed from long on both put and lookup, so they match the long
                        // ids used with containsKey below.
                        Set set = (Set) hashMap.get(eventId);
                        if (set == null) {
                            set = new HashSet();
                            hashMap.put(eventId, set);
                        }
                        set.add(new EventMetadata(query.getString(1), query.getString(2)));
                    }
                } finally {
                    query.close();
                }
                // set() replaces each entry in place, so the batch keeps its loading order. Events
                // without metadata rows are left as loaded.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    StoredEvent storedEvent = (StoredEvent) listIterator.next();
                    long id = storedEvent.id;
                    if (hashMap.containsKey(id)) {
                        EventBuilder builder = storedEvent.event.toBuilder();
                        for (EventMetadata eventMetadata : (Set<EventMetadata>) hashMap.get(id)) {
                            builder.addMetadata(eventMetadata.name, eventMetadata.value);
                        }
                        EventRecord eventRecord2 = storedEvent.record;
                        BuiltEvent builtEvent = builder.build();
                        listIterator.set(new StoredEvent(id, eventRecord2, builtEvent));
                    }
                }
                return events;
            default:
                return AppLovinAdImpl.b((String) first, (String) second, (tl) input);
        }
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
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                RecyclerView recyclerView2 = inningsDetailFragment.bowlingRecycler;
                inningsDetailFragment.getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(1));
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
                recyclerView3.setLayoutManager(new LinearLayoutManager(1));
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

    @Override // signal.CancelListener
    public void onCancel() {
        // The controller is cancelled before the callback runs, so the callback sees the cancelled
        // state.
        EffectController effectController = (EffectController) first;
        androidx.fragment.app.d_2 callback = (androidx.fragment.app.d_2) second;
        effectController.cancel();
        callback.run();
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentHolder consentHolder = (ConsentHolder) first;
        ConsentInformation consentInformation = (ConsentInformation) second;
        // The consent form is loaded and shown only when the consent platform reports that one is
        // required. The listener receives both the holder and the consent information.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(consentHolder.activity, new ConsentListener(consentHolder, consentInformation));
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            // Kinds 6 and 7 pass the fetch handler plus either a Date or a HashMap. Any other kind
            // expects a realtime client and a Task.
            case 6:
                return ConfigFetchHandler.c((ConfigFetchHandler) first, (Date) second, task);

            case 7:
                return ConfigFetchHandler.d((ConfigFetchHandler) first, (HashMap) second, task);

            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) first, (Task) second, task);
        }
    }
}
