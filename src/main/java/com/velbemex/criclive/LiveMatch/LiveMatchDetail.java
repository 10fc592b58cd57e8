/*
 * Shows a running match's score header and its innings tabs, and can read ball comments aloud.
 * onCreate binds the views and reads the match id, both innings ids and the logo URLs from the
 * intent. It restores the sound choice from SharedPreferences, starts a TextToSpeech engine with
 * TtsInitListener, makes the first fetch and gives the ids to LiveMatchPagerAdapter.
 * fetchMatchDetail fills the header, including team logos, from the JSON response and then hands
 * that response to CctBackendCallbacks. speakBallComment maps a ball description to a short phrase
 * and speaks it once ttsReady is true. The refresh handler is cleared in onPause and onDestroy and
 * restarted in onResume, where speech is also stopped or shut down.
 */
package com.velbemex.criclive.LiveMatch;

import app.livematch.LiveMatchPagerAdapter;
import app.livematch.SpeechCompletionListener;
import app.livematch.TtsInitListener;
import app.match.remote.BackgroundTask;
import app.match.remote.CctBackendCallbacks;
import app.pager.PageChangeListener;
import app.refresh.RefreshRunnable;
import app.ui.UserSession;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.velbemex.criclive.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMatchDetail extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    public TextView statusView, commentView, team1NameView, team2NameView, resultView;
    public TextView team1RunsView, team1OversView;
    public TextView team2RunsView, team2OversView;
    public ImageView team1LogoView, team2LogoView, soundToggle;
    public TextView firstWicketView, secondWicketView;
    /**
     * Posts to the looper of the thread that constructs the activity. onPause, onDestroy and
     * onResume clear everything queued on it.
     */
    public final Handler handler = new Handler();

    public String matchId; // Match ID from the launching intent
    public final String token = UserSession.getInstance(this).getToken();
    /**
     * Loaded from the sound_on preference in onCreate and flipped by the sound toggle, which
     * writes the new value back.
     */
    public boolean soundOn = false;
    public TextToSpeech textToSpeech;
    public String lastSpokenText = "";
    /**
     * speakBallComment only speaks while this is true, and it starts false.
     */
    public boolean ttsReady = false;
    public SharedPreferences preferences; // ✅ For storing sound preference

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // ✅ Status bar appearance
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Passing false gives light status bar icons over the dark header.
        windowInsetsController.setAppearanceLightStatusBars(false);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_live_match_detail);

        View main = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(main, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ImageView backButton = findViewById(R.id.btnBack);
        // The lambda calls the base class's onBackPressed, closing this screen through the default
        // back handling.
        backButton.setOnClickListener(v -> super.onBackPressed());

        commentView = findViewById(R.id.commentText);
        soundToggle = findViewById(R.id.soundToggle);

        statusView = findViewById(R.id.matchStatus);
        team1NameView = findViewById(R.id.team1Name);
        team2NameView = findViewById(R.id.team2Name);
        resultView = findViewById(R.id.resultStatus);

        team1LogoView = findViewById(R.id.team1Logo);
        team1RunsView = findViewById(R.id.team1Runs);
        team1OversView = findViewById(R.id.team1Overs);
        team2RunsView = findViewById(R.id.team2Runs);
        team2OversView = findViewById(R.id.team2Overs);
        team2LogoView = findViewById(R.id.team2Logo);
        firstWicketView = findViewById(R.id.team1Wickets);
        secondWicketView = findViewById(R.id.team2Wickets);



        // ✅ Get match data from Intent
        matchId = getIntent().getStringExtra("match_id");
        // Missing extras come back as null and are passed on to the pager adapter as null.
        String firstInningsId = getIntent().getStringExtra("frist_innings_id");
        String secondInningsId = getIntent().getStringExtra("second_innings_id");
        String team1Logo = getIntent().getStringExtra("first_logo");
        String team2Logo = getIntent().getStringExtra("second_logo");

        // ✅ Sound preference (remember last state)
        preferences = getSharedPreferences("LiveMatchPrefs", MODE_PRIVATE);
        // Defaults to off, so the screen stays silent until the user turns sound on. The choice
        // then survives restarts because it is stored under sound_on in LiveMatchPrefs.
        soundOn = preferences.getBoolean("sound_on", false);

        // ✅ Set initial sound icon
        if (soundOn) {
            // The icon must match the restored state before the first tap, or the toggle would
            // show the opposite of what it does.
            soundToggle.setImageResource(R.drawable.ball_voice);
        } else {
            soundToggle.setImageResource(R.drawable.speaker_300);
        }

        // TextToSpeech starts asynchronously and reports through the listener. Speech requested
        // before ttsReady is true is only logged.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));


        // ✅ Sound toggle listener
        soundToggle.setOnClickListener(v -> {
            soundOn = !soundOn;
            // apply writes the preference in the background, so the tap does not wait on disk.
            preferences.edit().putBoolean("sound_on", soundOn).apply();

            if (soundOn) {
                soundToggle.setImageResource(R.drawable.ball_voice);
            } else {
                soundToggle.setImageResource(R.drawable.speaker_300);
                // Turning sound off also cuts off any phrase being spoken. Turning it on speaks
                // nothing by itself.
                textToSpeech.stop();
            }
        });

        fetchMatchDetail();

        // ✅ Auto-refresh every 60 sec
        RefreshRunnable refreshRunnable = new RefreshRunnable(this, 10);
        // 60 * 1000 is 60,000 ms. onResume follows onCreate and replaces this post with its own.
        handler.postDelayed(refreshRunnable, 60 * 1000);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        LiveMatchPagerAdapter adapter = new LiveMatchPagerAdapter(
                this, matchId, firstInningsId, secondInningsId, team1Logo, team2Logo);
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new PageChangeListener(this, 4));
        // View.post runs the task on the UI thread after onCreate returns, so the adapter and page
        // callback are already set.
        tabLayout.post(new BackgroundTask(this, 23));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (textToSpeech != null) {
            // shutdown releases the speech engine once the activity is gone.
            textToSpeech.shutdown();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        if (textToSpeech != null) {
            // stop only silences current speech and keeps the engine ready for when the screen
            // resumes. The engine is released only in onDestroy.
            textToSpeech.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restart auto-refresh, dropping the one that onCreate posted, so one chain runs
        handler.removeCallbacksAndMessages(null);
        RefreshRunnable refreshRunnable = new RefreshRunnable(this, 10);
        handler.postDelayed(refreshRunnable, 60 * 1000);
    }

    /** ✅ Fetch live match details */
    public final void fetchMatchDetail() {
        String url = "https://scores-api.example/CricLiveApi/LiveMatchApp/livematchdetail.php?token=" + token + "&match_id=" + matchId;


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            // A missing status shows Running.
                            String status = response.optString("status", "Running");
                            statusView.setText(status);
                            // If team1 or team2 is missing, getJSONObject throws and every view
                            // after that point keeps its earlier value. For example, with team2
                            // missing, status and the team1 fields still update.
                            JSONObject t1 = response.getJSONObject("team1");
                            team1NameView.setText(t1.optString("name", "N/A"));
                            // Team logos here come from the response, not from the intent extras
                            // that were passed to the pager.
                            team1LogoView.setImageURI(Uri.parse(t1.optString("logo", "")));

                            // Runs sent as "87" show 87, and a missing or non-numeric value shows
                            // 0. Overs text is shown as sent, defaulting to 0.
                            team1RunsView.setText(String.valueOf(t1.optInt("runs", 0)));
                            team1OversView.setText(t1.optString("overs", "0"));

                            JSONObject t2 = response.getJSONObject("team2");
                            team2NameView.setText(t2.optString("name", "N/A"));
                            team2LogoView.setImageURI(Uri.parse(t2.optString("logo", "")));

                            team2RunsView.setText(String.valueOf(t2.optInt("runs", 0)));
                            team2OversView.setText(t2.optString("overs", "0"));

                            JSONObject teamWin = response.getJSONObject("team_win");
                            // With no name in team_win the result shows Running. With no team_win
                            // at all it keeps the previous text.
                            resultView.setText(teamWin.optString("name", "Running"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called after the try block, so it receives every successful response
                        // even when header parsing failed.
                        new CctBackendCallbacks(LiveMatchDetail.this, 16).onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        BaseApplication.getRequestQueue().add(request);
    }

    /** 🔈 Maps a ball comment to a short spoken phrase and speaks it */
    public final void speakBallComment(String ball) {
        // ball must not be null, because toLowerCase is called on it directly. Lower-casing and
        // trimming lets the checks ignore case and spaces, so " Six " becomes six and is spoken as
        // sikhs.
        String ballLower = ball.toLowerCase().trim();
        String speakText;

        // Checks run in order and the first match wins. Because leg bye is tested before plain
        // bye, "Leg Bye 1" gives leg bai rather than bai or single.
        if (ballLower.contains("leg bye") || ballLower.contains("legbye") || ballLower.contains("লেগ বাই")) {
            speakText = "leg bai";
        } else if (ballLower.contains("no ball")) {
            speakText = "no bol";
        } else if (ballLower.contains("wide")) {
            speakText = "wide";
        } else if (ballLower.contains("bye")) {
            speakText = "bai";
        } else if (ballLower.contains("dot ball") || ballLower.equals("0")) {
            speakText = "dot bol";
        } else if (ballLower.contains("single") || ballLower.equals("1")) {
            speakText = "single";
        } else if (ballLower.contains("double") || ballLower.equals("2")) {
            speakText = "double";
        } else if (ballLower.contains("triple") || ballLower.equals("3")) {
            speakText = "triple";
        } else if (ballLower.contains("four") || ballLower.equals("4")) {
            speakText = "four";
        } else if (ballLower.contains("six") || ballLower.equals("6")) {
            speakText = "sikhs";
        } else if (ballLower.contains("out") || ballLower.contains("wicket") || ballLower.contains("ইউকেট")) {
            speakText = "wicket";
        } else if (ballLower.startsWith("no ball")) {
            speakText = "no bol";
        } else {
            // Unmatched text is spoken in its original case and spacing, not the lower-cased copy.
            speakText = ball;
        }

        // Cuts off the previous phrase so quick balls do not pile up. QUEUE_FLUSH below also drops
        // anything still queued.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        if (textToSpeech != null && ttsReady) {
            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one, such as the main thread.
            Handler delayHandler = new Handler();
            int[] repeatCount = {0};

            // A new listener, Handler and one-element array starting at 0 are built for each call,
            // so no state from the previous ball's listener carries over. The array lets the
            // listener hold a count it can change.
            textToSpeech.setOnUtteranceProgressListener(new SpeechCompletionListener(this, repeatCount, delayHandler,speakText));

            Bundle params = new Bundle();
            // The same utterance id goes into the params and into the speak call, and progress
            // callbacks report it to the listener.
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "BallComment0");

            textToSpeech.speak(speakText, TextToSpeech.QUEUE_FLUSH, params, "BallComment0");

        } else {
            // Speech requested before ttsReady is set, or with no engine, is dropped rather than
            // queued for later.
            Log.d("TTS", "TextToSpeech not ready yet.");
        }
    }



}
