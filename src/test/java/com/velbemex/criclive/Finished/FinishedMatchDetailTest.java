/*
 * Robolectric tests of FinishedMatchDetail against the local BackendServer. setUp loads the
 * server's data, points the logos of match 903's two innings at app drawables, and sets the data
 * again. The first test reaches the screen the way a user would, from the third main tab's list,
 * and checks the header texts, the logos by resource id and the four pages. The second opens the
 * screen directly with a server-issued token and follows its 30-second header reload through a
 * change, a failing endpoint, another change, a pause and a resume.
 */
package com.velbemex.criclive.Finished;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbemex.criclive.AppHost;
import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.matches.FinishedMatchesFragment;
import app.ui.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FinishedMatchDetailTest {
    /**
     * Appending a drawable name gives a resource URI for one of the app's own drawables, which
     * logo then identifies by resource id.
     */
    static final String RES = "android.resource://com.velbemex.criclive/drawable/";
    JSONObject data;
    JSONObject match;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        data = AppHost.data();
        match = AppHost.match(data, "903");
        // match is an object inside data, so edits made through it show up whenever
        // data.toString() is passed to setData.
        match.getJSONObject("first_innings").put("team_logo", RES + "team");
        match.getJSONObject("second_innings").put("team_logo", RES + "news_placeholder");
        BackendServer.setData(data.toString());
    }

    /**
     * Joins the texts with "|", so "145" and "-8-" give "145|-8-".
     */
    static String join(TextView... views) {
        StringBuilder out = new StringBuilder();
        for (TextView view : views) {
            out.append(out.length() == 0 ? "" : "|").append(view.getText());
        }
        return out.toString();
    }

    static int logo(ImageView view) {
        // Robolectric records which resource a bitmap was decoded from; the cast expects the view
        // to hold a BitmapDrawable.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void finishedRowOpensHeaderAndTabsOfThatMatch() {
        MainActivity main = AppHost.launch();
        main.tabLayout.getTabAt(2).select();
        AppHost.waitFor("finished tab", () -> AppHost.fragment(main, FinishedMatchesFragment.class) != null);
        FinishedMatchesFragment list = AppHost.fragment(main, FinishedMatchesFragment.class);
        // The server's data yields three finished matches.
        AppHost.waitFor("finished matches", () -> list.matches.size() == 3);
        // Laying out the list binds its rows, so child 0 exists to be clicked, and its intent
        // builds the detail screen.
        AppHost.layOut(list.recyclerView).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FinishedMatchDetail screen = Robolectric.buildActivity(FinishedMatchDetail.class, intent).setup().get();

        // The wait covers both the result text and the second logo, since either may arrive last.
        AppHost.waitFor("header", () -> screen.resultView.length() > 0 && screen.team2LogoView.getDrawable() != null);
        assertEquals("Completed|Newlands, Cape Town|South Africa|145|-8-|20.0|Pakistan|146|-7-|19.3|Pakistan", join(screen.statusView, screen.venueView,
                screen.team1NameView, screen.team1RunsView, screen.firstWicketView, screen.team1OversView, screen.team2NameView,
                screen.team2RunsView, screen.secondWicketView, screen.team2OversView, screen.resultView));
        assertEquals(R.drawable.team, logo(screen.team1LogoView));
        assertEquals(R.drawable.news_placeholder, logo(screen.team2LogoView));

        String[] tabs = {"1st Innings", "2nd Innings", "Lineup", "Highlights"};
        String[] shown = {"Quinton Marais", "Saim Ashraf", "Wicket-keeper batter (wk)", "South Africa v Pakistan, 1st T20I: full match highlights"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], screen.tabLayout.getTabAt(i).getText());
            screen.tabLayout.getTabAt(i).select();
            // The lambda needs a value that does not change, while i moves on with the loop.
            String want = shown[i];
            AppHost.waitFor(tabs[i], () -> {
                AppHost.wait(Duration.ofMillis(100)); // pages reveal their content a second after it arrives
                return AppHost.texts(screen.viewPager).contains(want);
            });
            assertEquals(i, screen.viewPager.getCurrentItem());
        }
    }

    @Test
    public void headerReloadsEvery30SecondsUntilPausedAndKeepsItsTextWhenAReloadFails() throws Exception {
        // Stores a token issued by the server, which skips SplashScreen.
        UserSession.getInstance(null).editor.putString("auth_token", BackendServer.issueToken()).commit();
        ActivityController<FinishedMatchDetail> controller = Robolectric.buildActivity(FinishedMatchDetail.class,
                new Intent().putExtra("match_id", "903").putExtra("first_logo", RES + "team").putExtra("second_logo", RES + "news_placeholder")).setup();
        FinishedMatchDetail screen = controller.get();
        AppHost.waitFor("header", () -> screen.team1RunsView.getText().toString().equals("145"));
        // After the first load the handler holds exactly one queued task, the next reload.
        assertEquals("one reload chain", 1, AppHost.pending(screen.handler));
        // Counted now so the end of the test can show that the reloads reused the existing request
        // queue.
        long queues = AppHost.requestQueues();

        match.getJSONObject("first_innings").put("score", "150");
        BackendServer.setData(data.toString());
        // After 29 seconds and a settle no reload has run, so 145 remains; one more second reaches
        // the 30-second mark.
        AppHost.wait(Duration.ofSeconds(29));
        AppHost.settle();
        assertEquals("145", screen.team1RunsView.getText().toString());
        AppHost.wait(Duration.ofSeconds(1));
        AppHost.waitFor("first reload", () -> screen.team1RunsView.getText().toString().equals("150"));

        // While the endpoint fails, a reload leaves every header text as it was, including the
        // result.
        BackendServer.setFailing("finishedmatchdetail.php", true);
        AppHost.wait(Duration.ofSeconds(30));
        AppHost.settle();
        assertEquals("150|-8-|South Africa|Pakistan", join(screen.team1RunsView, screen.firstWicketView, screen.team1NameView, screen.resultView));

        BackendServer.setFailing("finishedmatchdetail.php", false);
        match.getJSONObject("first_innings").put("score", "155");
        BackendServer.setData(data.toString());
        AppHost.wait(Duration.ofSeconds(30));
        AppHost.waitFor("third reload", () -> screen.team1RunsView.getText().toString().equals("155"));

        // Once paused, 90 seconds, three full periods, pass without the score moving from 155 to
        // 160.
        controller.pause();
        match.getJSONObject("first_innings").put("score", "160");
        BackendServer.setData(data.toString());
        AppHost.wait(Duration.ofSeconds(90));
        AppHost.settle();
        assertEquals("155", screen.team1RunsView.getText().toString());

        // After resume, one 30-second period is enough for the header to show 160.
        controller.resume();
        AppHost.wait(Duration.ofSeconds(30));
        AppHost.waitFor("reload after resume", () -> screen.team1RunsView.getText().toString().equals("160"));
        assertEquals("no new request queue", queues, AppHost.requestQueues());
    }
}
