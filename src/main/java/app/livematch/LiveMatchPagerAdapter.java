/*
 * Supplies the five pages of the live match screen to a ViewPager2. It builds a new fragment for
 * each position. Every page gets the same match id, innings ids and team logos through its
 * arguments.
 */
package app.livematch;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import highlight.HighlightFragment;
import live.LiveFragment;

public final class LiveMatchPagerAdapter extends FragmentStateAdapter {

    public final String matchId;
    public final String firstInningsId;
    public final String secondInningsId;
    public final String homeLogo;
    public final String awayLogo;

    public LiveMatchPagerAdapter(
            LiveMatchDetail activity,
            String matchId,
            String firstInningsId,
            String secondInningsId,
            String homeLogo,
            String awayLogo
    ) {
        super(activity);
        this.matchId = matchId;
        this.firstInningsId = firstInningsId;
        this.secondInningsId = secondInningsId;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        Fragment f;
        // Positions 0 to 4 map to live, scorecard, innings detail, lineup and highlights. Because
        // getItemCount returns 5, ViewPager2 never asks for other positions; the default case
        // would yield an empty Fragment.
        switch (position) {
            case 0: f = new LiveFragment(); break;
            case 1: f = new ScorecardFragment(); break;
            case 2: f = new InningsDetailFragment(); break;
            case 3: f = new LineupFragment(); break;
            case 4: f = new HighlightFragment(); break;
            default: f = new Fragment(); break;
        }
        Bundle args = new Bundle();
        args.putString("match_id", matchId);
        // Every page receives all five values whether it reads them or not; this key is spelled
        // "frist_innings_id", so readers must use that exact key.
        args.putString("frist_innings_id", firstInningsId);
        args.putString("second_innings_id", secondInningsId);
        args.putString("home_logo", homeLogo);
        args.putString("away_logo", awayLogo);
        f.setArguments(args);
        return f;
    }

    @Override
    public final int getItemCount() {
        return 5;
    }
}
