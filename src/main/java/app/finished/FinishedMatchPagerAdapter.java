package app.finished;

import androidx.fragment.app.FragmentActivity;

import pages.DetailPagerAdapter;

/**
 * The finished-match screen's name for DetailPagerAdapter.
 */
public final class FinishedMatchPagerAdapter extends DetailPagerAdapter {
    public FinishedMatchPagerAdapter(FragmentActivity activity, String matchId, String homeLogo, String awayLogo, int kind) {
        super(activity, matchId, homeLogo, awayLogo, kind);
    }
}
