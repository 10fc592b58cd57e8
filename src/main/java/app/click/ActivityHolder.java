package app.click;

import com.google.android.material.tabs.TabLayout;
import com.velbemex.criclive.MainActivity;

/**
 * This wraps the MainActivity so it can be passed wherever a tab-selection listener is expected.
 */
public final class ActivityHolder implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A selected tab moves the pager to its page.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
