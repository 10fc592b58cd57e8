/*
 * Supplies the pages of one match screen to a ViewPager2. The kind fixed at construction decides
 * both how many pages there are and which fragment sits at each position, so createFragment and
 * getItemCount must change together. Every page is built fresh and gets its own Bundle holding the
 * same three strings.
 */
package pages;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.livematch.InningsDetailFragment;
import app.livematch.LineupFragment;
import app.livematch.ScorecardFragment;
import app.match.MatchDetailsFragment;
import app.match.NewsFragment;
import highlight.HighlightFragment;

/**
 * Pages of a match detail screen. Kind 0 is a finished match (1st innings, 2nd innings, lineup,
 * highlights), kind 1 an upcoming match (match info, news). Every page gets the same arguments.
 */
public class DetailPagerAdapter extends FragmentStateAdapter {

    public final String matchId;
    public final String homeLogo;
    public final String awayLogo;
    public final int kind;

    /**
     * super(activity) ties the pages to the activity's fragment manager and lifecycle.
     */
    public DetailPagerAdapter(FragmentActivity activity, String matchId, String homeLogo, String awayLogo, int kind) {
        super(activity);
        this.matchId = matchId;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.kind = kind;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        Fragment f;
        // Position 3 falls to the default case. The pager asks only for positions below
        // getItemCount, so with 4 pages that case is always the highlights page.
        if (kind == 0) {
            switch (position) {
                case 0: f = new ScorecardFragment(); break;
                case 1: f = new InningsDetailFragment(); break;
                case 2: f = new LineupFragment(); break;
                default: f = new HighlightFragment(); break;
            }
        } else {
            // Any kind other than 0 takes this branch, not only kind 1. Position 0 shows match
            // details and every later position shows news.
            f = position == 0 ? new MatchDetailsFragment() : new NewsFragment();
        }
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        args.putString("home_logo", homeLogo);
        args.putString("away_logo", awayLogo);
        f.setArguments(args);
        return f;
    }

    @Override
    public final int getItemCount() {
        return kind == 0 ? 4 : 2;
    }
}
