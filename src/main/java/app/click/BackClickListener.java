/*
 * Forwards a back-button click to onBackPressed of the screen in target. target must be of the
 * type its code names, or the cast throws.
 */
package app.click;

import android.view.View;

import com.velbemex.criclive.MostRun.MostRun;
import com.velbemex.criclive.Most_Wicket.MostWicket;
import com.velbemex.criclive.News.News;
import com.velbemex.criclive.Upcoming.UpcomingDetail;

/**
 * The app's merged back-button listener; code picks the screen that target is: 4 MostRun,
 * 5 MostWicket, 6 News, 9 UpcomingDetail.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public BackClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // A code other than 4, 5, 6 or 9 matches no case, so the click does nothing.
        switch (this.code) {
            case 4:
                ((MostRun) this.target).onBackPressed();
                return;
            case 5:
                ((MostWicket) this.target).onBackPressed();
                return;
            case 6:
                ((News) this.target).onBackPressed();
                return;
            case 9:
                ((UpcomingDetail) this.target).onBackPressed();
                return;
        }
    }
}
