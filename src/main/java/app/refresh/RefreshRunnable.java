package app.refresh;

import app.matches.FinishedMatchesFragment;
import app.matches.LiveMatchesFragment;
import app.matches.UpcomingMatchesFragment;

import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

/**
 * Timed reload of a screen or tab: each run reloads it and posts itself again on the owner's
 * handler at the owner's interval. kind picks the owner: 7 FinishedMatchDetail (30 s), 10
 * LiveMatchDetail (60 s), 12 finished, 13 live and 14 upcoming tab (60 s, only while the tab's
 * autoRefresh is on), 18 UpcomingDetail (30 s). The owners remove it when they pause.
 */
public final class RefreshRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                FinishedMatchDetail finishedMatchDetail = (FinishedMatchDetail) this.owner;
                finishedMatchDetail.fetchMatchDetail();
                finishedMatchDetail.handler.postDelayed(this, 30000L);
                return;
            case 10:
                LiveMatchDetail liveMatchDetail = (LiveMatchDetail) this.owner;
                liveMatchDetail.fetchMatchDetail();
                liveMatchDetail.handler.postDelayed(this, 60000L);
                return;
            case 12:
                FinishedMatchesFragment finishedMatchesFragment = (FinishedMatchesFragment) this.owner;
                if (finishedMatchesFragment.autoRefresh) {
                    finishedMatchesFragment.loadFinished();
                    finishedMatchesFragment.handler.postDelayed(this, 60000L);
                }
                return;
            case 13:
                LiveMatchesFragment liveMatchesFragment = (LiveMatchesFragment) this.owner;
                if (liveMatchesFragment.autoRefresh) {
                    liveMatchesFragment.loadLive();
                    liveMatchesFragment.handler.postDelayed(this, 60000L);
                }
                return;
            case 14:
                UpcomingMatchesFragment upcomingMatchesFragment = (UpcomingMatchesFragment) this.owner;
                if (upcomingMatchesFragment.autoRefresh) {
                    upcomingMatchesFragment.loadMatches();
                    upcomingMatchesFragment.handler.postDelayed(this, 60000L);
                }
                return;
            default:
                UpcomingDetail upcomingDetail = (UpcomingDetail) this.owner;
                upcomingDetail.loadDetail();
                upcomingDetail.handler.postDelayed(this, 30000L);
                return;
        }
    }
}
