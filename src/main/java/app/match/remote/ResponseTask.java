package app.match.remote;

import android.view.View;

import app.match.NewsFragment;
import app.match.PromoItem;

import org.json.JSONObject;

/**
 * Delayed handling of a JSON response; kind picks the branch and target must be the type that
 * branch casts to.
 */
public final class ResponseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final JSONObject response;

    public ResponseTask(int kind, Object target, JSONObject response) {
        this.kind = kind;
        this.target = target;
        this.response = response;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23:
                // The match's news tab, with the News screen's keys: every entry becomes a
                // PromoItem and every fifth is followed by an ad slot.
                NewsFragment fragment = (NewsFragment) this.target;
                fragment.loadingBar.setVisibility(View.GONE);
                try {
                    fragment.items.clear();
                    int count = PromoItem.addNews(fragment.items, this.response);
                    fragment.adapter.notifyDataSetChanged();
                    if (count == 0) {
                        fragment.emptyText.setVisibility(View.VISIBLE);
                    } else {
                        fragment.newsList.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.retryCard.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
