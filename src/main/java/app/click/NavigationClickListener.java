/*
 * Starts one of five screens from MainActivity when a view is clicked, the screen chosen by the id
 * stored at construction. Ids 0 and 1 open the run and wicket stats screens, 2 and 3 open news and
 * settings, and any other id opens highlights.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ads.AdsInitializer;

import com.velbemex.criclive.Advenced.Setting;
import com.velbemex.criclive.Highlight.Highlight;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.MostRun.MostRun;
import com.velbemex.criclive.Most_Wicket.MostWicket;
import com.velbemex.criclive.News.News;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 3 all fall to the default branch, so an unknown id opens Highlight
     * rather than failing.
     */
    public final int destinationId;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity mainActivity, int destinationId) {
        this.destinationId = destinationId;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.destinationId) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Only the two stats screens call show, and they call it before starting the new
                // activity.
                AdsInitializer.getInstance(mainActivity).show();
                // Each Intent is explicit, naming the activity class, with MainActivity as the
                // launching Context.
                mainActivity.startActivity(new Intent(mainActivity, MostRun.class));
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                AdsInitializer.getInstance(mainActivity2).show();
                mainActivity2.startActivity(new Intent(mainActivity2, MostWicket.class));
                return;
            case 2:
                Context mainActivity3 = this.activity;
                mainActivity3.startActivity(new Intent(mainActivity3, News.class));
                return;
            case 3:
                Context mainActivity4 = this.activity;
                mainActivity4.startActivity(new Intent(mainActivity4, Setting.class));
                return;
            default:
                Context mainActivity5 = this.activity;
                mainActivity5.startActivity(new Intent(mainActivity5, Highlight.class));
                return;
        }
    }
}
