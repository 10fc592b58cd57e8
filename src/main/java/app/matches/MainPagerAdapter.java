package app.matches;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velbemex.criclive.MainActivity;

/**
 * Three fixed tabs in the order upcoming, live, finished.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final Fragment[] fragments;
    public MainPagerAdapter(MainActivity activity) {
        super(activity);
        fragments = new Fragment[]{
                new UpcomingMatchesFragment(),
                new LiveMatchesFragment(),
                new FinishedMatchesFragment()
        };
    }

    @Override
    public final int getItemCount() {
        return fragments.length;
    }

    @Override
    public final Fragment createFragment(int position) {
        return fragments[position]; // Return the fragment created up front for the given position
    }
}
