package app.match.remote;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.velbemex.criclive.Advenced.Setting;
import com.velbemex.criclive.Advenced.SplashScreen;
import com.velbemex.criclive.Finished.FinishedMatchDetail;
import com.velbemex.criclive.LiveMatch.LiveMatchDetail;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

import app.match.MatchDetailsFragment;
import app.match.NewsFragment;
import app.ui.AdsInitListener;
import app.ui.UserSession;

/**
 * Posted or delayed work of several screens; kind picks the branch and target must be the type
 * that branch casts to. Kinds 18, 23 and 26 also stay registered on the tab layout, where a
 * selected tab moves the pager to the same page.
 */
public final class BackgroundTask implements Runnable, TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public BackgroundTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16:
                // Runs on the settings screen's worker thread.
                MobileAds.initialize((Setting) this.target, new AdsInitListener());
                return;
            case 17:
                SplashScreen splashScreen = (SplashScreen) this.target;
                // The wait is over: from now on TokenResponseListener opens the main screen itself.
                splashScreen.tokenFailed = true;
                if (UserSession.getInstance(splashScreen).getToken() != null && !splashScreen.adLoaded) {
                    splashScreen.adLoaded = true;
                    splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
                    splashScreen.finish();
                } else {
                    splashScreen.showCardIfReady();
                }
                return;
            case 18:
                FinishedMatchDetail finishedMatchDetail = (FinishedMatchDetail) this.target;
                addTabs(finishedMatchDetail.tabLayout, "1st Innings", "2nd Innings", "Lineup", "Highlights");
                return;
            case 23:
                LiveMatchDetail liveMatchDetail = (LiveMatchDetail) this.target;
                addTabs(liveMatchDetail.tabLayout, "Live", "1st Innings", "2nd Innings", "Lineup", "Highlights");
                return;
            case 26:
                UpcomingDetail upcomingDetail = (UpcomingDetail) this.target;
                addTabs(upcomingDetail.tabLayout, "Info", "News");
                return;
            case 27:
                // The news request failed: only the retry card stays.
                NewsFragment newsFragment = (NewsFragment) this.target;
                newsFragment.loadingBar.setVisibility(View.GONE);
                newsFragment.newsList.setVisibility(View.GONE);
                newsFragment.emptyText.setVisibility(View.GONE);
                newsFragment.retryCard.setVisibility(View.VISIBLE);
                return;
            case 28:
                // The match info has been filled in and is shown.
                MatchDetailsFragment matchDetailsFragment = (MatchDetailsFragment) this.target;
                matchDetailsFragment.loadingBar.setVisibility(View.GONE);
                matchDetailsFragment.retryCard.setVisibility(View.GONE);
                matchDetailsFragment.contentLayout.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * One tab per page, in the pager's order. The listener is added after the tabs, so adding
     * them does not move the pager.
     */
    public final void addTabs(TabLayout tabLayout, String... titles) {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ViewPager2 viewPager;
        switch (this.kind) {
            case 18:
                viewPager = ((FinishedMatchDetail) this.target).viewPager;
                break;
            case 23:
                viewPager = ((LiveMatchDetail) this.target).viewPager;
                break;
            default:
                viewPager = ((UpcomingDetail) this.target).viewPager;
                break;
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
