/*
 * Routes taps on the match screen's retry button and its three vote buttons to
 * MatchDetailsFragment, choosing the action by the id given at construction.
 */
package app.match;

import android.view.View;

public final class MatchActionClickListener implements View.OnClickListener {
    public final MatchDetailsFragment target;
    // 0 retries loading, 1 votes home, 2 votes away, anything else votes draw
    public final int actionId;

    public MatchActionClickListener(MatchDetailsFragment matchDetailsFragment, int i) {
        this.actionId = i;
        this.target = matchDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Retry shows the loading bar again and hides the retry card, then re-requests both
            // the match info and the vote counts so both sections refresh together.
            case 0:
                MatchDetailsFragment matchDetailsFragment = this.target;
                matchDetailsFragment.retryCard.setVisibility(View.GONE);
                matchDetailsFragment.loadingBar.setVisibility(View.VISIBLE);
                matchDetailsFragment.loadInfo();
                matchDetailsFragment.loadVoting();
                return;
            case 1:
                this.target.vote("home");
                return;
            case 2:
                this.target.vote("away");
                return;
            // Id 3, which the draw button uses, lands here; the server expects the spelling draws.
            default:
                this.target.vote("draws");
                return;
        }
    }
}
