/*
 * Checks the live match screen's score header, its minute reload and its spoken last ball. setUp
 * reaches the screen as a user does: it opens the first live row on the main screen and builds
 * LiveMatchDetail from the intent that row started. It then waits until the header and both logos
 * are drawn. Each step calls next, which edits the served score and last_ball_update, advances a
 * simulated minute and, when the header is showing, waits for the new score. Logos and the sound
 * icon are identified by the resource their bitmap was built from, and speech through
 * Robolectric's text-to-speech shadow.
 */
package com.velbemex.criclive.LiveMatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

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
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Arrays;

import app.matches.LiveMatchesFragment;
import backend.BackendServer;

/** The live match screen's header and its spoken last ball. */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchDetailTest {
    JSONObject data;
    /**
     * Match 1001 within data; next edits it and sends data again.
     */
    JSONObject match;
    ActivityController<LiveMatchDetail> screen;
    /**
     * The started LiveMatchDetail, read directly by the tests, while screen drives its pause and
     * resume.
     */
    LiveMatchDetail d;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        data = AppHost.data();
        match = AppHost.match(data, "1001");
        // The first logo is served by the stand-in; the second's address answers 404.
        match.getJSONObject("second_innings").put("team_logo", "https://api.example/images/none/sl.png");
        BackendServer.setData(data.toString());
        // The user opens the first live row (match 1001) of the main screen's Live tab.
        MainActivity main = AppHost.launch();
        main.tabLayout.getTabAt(1).select();
        AppHost.waitFor("live rows", () -> {
            LiveMatchesFragment live = AppHost.fragment(main, LiveMatchesFragment.class);
            return live != null && live.matches != null && !live.matches.isEmpty();
        });
        // Clicking the first live row starts the detail screen; its intent is taken next, so the
        // extras are exactly what the list sends.
        AppHost.layOut(AppHost.fragment(main, LiveMatchesFragment.class).recyclerView).getChildAt(0).performClick();
        screen = Robolectric.buildActivity(LiveMatchDetail.class, shadowOf(main).getNextStartedActivity()).setup();
        d = screen.get();
        // Waits for the wicket text and for both logos to be bitmaps, the first one not built from
        // the team placeholder.
        AppHost.until("the header", () -> d.firstWicketView.getText().length() > 0
                && d.team1LogoView.getDrawable() instanceof BitmapDrawable && icon(d.team1LogoView) != R.drawable.team
                && d.team2LogoView.getDrawable() instanceof BitmapDrawable);
    }

    /** Serves the match with this second-innings score and last ball, and lets a minute pass. */
    private void next(String score, String lastBall, boolean shown) throws Exception {
        match.getJSONObject("second_innings").put("score", score);
        match.put("last_ball_update", lastBall);
        BackendServer.setData(data.toString());
        // One simulated minute, the reload period; when shown is false nothing is awaited, so the
        // caller can check that the header did not change.
        AppHost.wait(Duration.ofSeconds(60));
        if (shown) {
            AppHost.waitFor("the header reload", () -> d.team2RunsView.getText().toString().equals(score));
        }
    }

    private static int icon(ImageView view) {
        // Reads the drawable resource the bitmap was made from; the view must hold a
        // BitmapDrawable or the cast fails.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** The served first logo, and the team placeholder for the second, whose address fails. */
    private void assertLogos() {
        assertNotEquals(R.drawable.team, icon(d.team1LogoView));
        assertEquals(R.drawable.team, icon(d.team2LogoView));
    }

    @Test
    public void headerShowsBothInningsAndTheLastBall() throws Exception {
        assertEquals("Bangladesh 164 -7- 20.0 | Sri Lanka 98 -3- 12.4 | 4", String.join(" ", d.team1NameView.getText(),
                d.team1RunsView.getText(), d.firstWicketView.getText(), d.team1OversView.getText(), "|",
                d.team2NameView.getText(), d.team2RunsView.getText(), d.secondWicketView.getText(),
                d.team2OversView.getText(), "|", d.commentView.getText()));
        assertLogos();
        assertEquals(33f, d.commentView.getTextSize(), 0.1f);
        // A reload with a new score keeps the served first logo and the placeholder for the
        // second.
        next("99", "Ball 12.5. 1", true);
        assertLogos();
    }

    @Test
    public void headerReloadsEveryMinuteWhileShownAndSizesTheLastBall() throws Exception {
        // Exactly one callback pending on the handler, so reloads form one chain and not several
        // in parallel.
        assertEquals("one reload chain", 1, AppHost.pending(d.handler));
        long queues = AppHost.requestQueues();
        // From +Ball 12.5. W the header shows W at 20 and bold; from Ball 12.6. 6 it shows 6 at
        // 33; Innings break shows nothing.
        next("99", "+Ball 12.5. W", true);
        assertEquals("W", d.commentView.getText().toString());
        assertEquals(20f, d.commentView.getTextSize(), 0.1f);
        assertEquals(Typeface.DEFAULT_BOLD, d.commentView.getTypeface());
        next("105", "Ball 12.6. 6", true);
        assertEquals("6", d.commentView.getText().toString());
        assertEquals(33f, d.commentView.getTextSize(), 0.1f);
        next("106", "Innings break", true);
        assertEquals("", d.commentView.getText().toString());

        // While paused, two minutes with a changed score leave the header at 106; the sleep and
        // zero wait let any late answer apply before the check.
        screen.pause();
        next("111", "Ball 13.1. 1", false);
        next("111", "Ball 13.1. 1", false);
        Thread.sleep(500);
        AppHost.wait(Duration.ZERO);
        assertEquals("106", d.team2RunsView.getText().toString());
        // After resume a single reload shows 111, still through the same request queue.
        screen.resume();
        next("111", "Ball 13.1. 1", true);
        assertEquals("no new request queue", queues, AppHost.requestQueues());
    }

    @Test
    public void soundToggleFlipsItsIconAndIsRememberedForTheNextVisit() {
        assertEquals(R.drawable.speaker_300, icon(d.soundToggle));
        d.soundToggle.performClick();
        assertEquals(R.drawable.ball_voice, icon(d.soundToggle));

        // A second screen built from the same intent starts with sound on, so the choice is kept
        // beyond the first screen.
        LiveMatchDetail again = Robolectric.buildActivity(LiveMatchDetail.class, d.getIntent()).setup().get();
        assertTrue(again.soundOn);
        assertEquals(R.drawable.ball_voice, icon(again.soundToggle));
        again.soundToggle.performClick();
        assertEquals(R.drawable.speaker_300, icon(again.soundToggle));
        // Turning sound off stops the speech engine.
        assertTrue(shadowOf(again.textToSpeech).isStopped());
    }

    @Test
    public void withSoundOnANewLastBallIsSpokenThreeTimesOnce() throws Exception {
        ShadowTextToSpeech tts = shadowOf(d.textToSpeech);
        d.soundToggle.performClick();
        next("99", "Ball 12.5. 6", true);
        // The ball served before onInit reports success is not spoken, nor spoken later, since the
        // list below holds only the three fours.
        assertEquals("not before the engine is ready", 0, tts.getSpokenTextList().size());

        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The same last ball served twice gives one announcement, said three times.
        next("103", "+Ball 12.6. 4", true);
        next("104", "+Ball 12.6. 4", true);
        assertEquals(Arrays.asList("four", "four", "four"), tts.getSpokenTextList());

        d.soundToggle.performClick();
        // With sound off a new ball adds nothing.
        next("105", "Ball 13.1. 1", true);
        assertEquals(3, tts.getSpokenTextList().size());
    }

    @Test
    public void eachBallIsSpokenAsItsPhrase() {
        ShadowTextToSpeech tts = shadowOf(d.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Each pair is a ball text and the phrase the engine must receive; 5 has no phrase of its
        // own and is spoken as it stands.
        String[][] phrases = {{"Leg bye, 1 run", "leg bai"}, {"1 bye", "bai"}, {"No ball", "no bol"},
                {"Wide", "wide"}, {"0", "dot bol"}, {"1", "single"}, {"2", "double"}, {"3", "triple"},
                {"4", "four"}, {"6", "sikhs"}, {"Caught out", "wicket"}, {"5", "5"}};
        for (String[] phrase : phrases) {
            d.speakBallComment(phrase[0]);
            // Runs pending main-thread work before the last spoken text is read.
            AppHost.wait(Duration.ZERO);
            assertEquals(phrase[0], phrase[1], tts.getLastSpokenText());
        }
    }
}
