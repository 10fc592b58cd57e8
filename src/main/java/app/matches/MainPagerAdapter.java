/*
 * Supplies the three main pages to a ViewPager2: upcoming, live and finished matches. The
 * fragments array only fixes the page count at three, and createFragment builds a fresh fragment
 * on each call instead of returning the array's instances.
 */
package app.matches;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velbemex.criclive.MainActivity;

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
        // A new fragment each time: the pager may drop a page and ask for it again.
        switch (position) {
            case 0:
                return new UpcomingMatchesFragment();
            case 1:
                return new LiveMatchesFragment();
            // Position 2, and any other value, gives the finished page.
            default:
                return new FinishedMatchesFragment();
        }
    }
}
