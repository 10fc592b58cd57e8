package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

/**
 * Keeps a screen's tabs in step with its pager: the page shown selects the tab at the same
 * position. kind picks the screen: 2 MainActivity, 3 FinishedMatchDetail, 4 LiveMatchDetail and 5
 * UpcomingDetail.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public PageChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout;
        switch (this.kind) {
            case 2:
                tabLayout = ((MainActivity) this.owner).tabLayout;
                break;
            case 3:
                tabLayout = ((FinishedMatchDetail) this.owner).tabLayout;
                break;
            case 4:
                tabLayout = ((LiveMatchDetail) this.owner).tabLayout;
                break;
            default:
                tabLayout = ((UpcomingDetail) this.owner).tabLayout;
                break;
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }
}
