package app.livematch;

import android.view.View;

/**
 * Action 0 is the periodic refresh. Any other value reveals the content and then starts the
 * refresh cycle while the fragment is resumed (onResume starts it otherwise).
 */
public final class InningsRefreshTask implements Runnable {
    public final int action;

    public final InningsDetailFragment fragment;

    public InningsRefreshTask(InningsDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.contentScroll.setVisibility(View.VISIBLE);
                if (this.fragment.isResumed()) {
                    this.fragment.startRefresh();
                }
                break;
            case 0:
                InningsDetailFragment inningsDetailFragment = this.fragment;
                inningsDetailFragment.fetchBatting();
                inningsDetailFragment.fetchBowling();
                inningsDetailFragment = this.fragment;
                // Reposts itself, so both tables are refetched every 60 s until stopRefresh
                // removes the task. refreshScheduled stays true while this loop runs.
                inningsDetailFragment.refreshHandler.postDelayed(inningsDetailFragment.refreshTask, 60000L);
                break;
        }
    }
}
