/*
 * Splash activity. It shows three toasts, lays out the screen, initializes the AppLovin SDK and
 * AdsInitializer, and then starts a token request through the shared Volley queue. It also
 * schedules a BackgroundTask to run 2.5 seconds later. The three public flags start false and
 * record the token and ad outcomes. showCardIfReady makes the splash card visible only when the
 * token request failed and neither a token nor an ad has arrived.
 */
package com.velbemex.criclive.Advenced;

import app.match.remote.BackgroundTask;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import gameKillerApp.BaseApplication;
import com.applovin.sdk.AppLovinSdk;
import com.velbemex.criclive.R;

import app.ui.TokenResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdsInitializer;

public class SplashScreen extends AppCompatActivity {

    public CardView splashCard;
    public static final int DEFAULT_CODE = 0;
    public boolean tokenReceived = false, adLoaded = false, tokenFailed = false;


    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        byte[] part1 = Base64.decode("R2FtZUtpbGxlckFwcC5jb20=", Base64.DEFAULT);
        Toast.makeText(this, new String(part1), Toast.LENGTH_LONG).show();

        byte[] part2 = Base64.decode("R2FtZUtpbGxlckFwcC5jb20=", Base64.DEFAULT);
        Toast.makeText(this, new String(part2), Toast.LENGTH_LONG).show();

        byte[] part3 = Base64.decode("R2FtZUtpbGxlckFwcC5jb20=", Base64.DEFAULT);
        Toast.makeText(this, new String(part3), Toast.LENGTH_LONG).show();

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsetCompat) -> {
            Insets systemBars = windowInsetCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, systemBars.top, 0, 0);

            return windowInsetCompat;
        });

        AppLovinSdk.initializeSdk(this, null);
        AdsInitializer.getInstance(this).initialize();
        splashCard = findViewById(R.id.splash_card);
        Button splashBtn = findViewById(R.id.splash_btn);
        // Code 4 tells the shared ActionClickListener that the splash button was tapped.
        splashBtn.setOnClickListener(new app.click.ActionClickListener(this, 4));
        requestToken();


        // new Handler() binds to the looper of the calling thread, which is the UI thread in
        // onCreate. The task, with code 17, therefore runs on that thread after 2500 ms, whether
        // or not the token has come back by then.
        new Handler().postDelayed(new BackgroundTask(this, 17), 2500);
    }

    public final void requestToken() {
        String url = "https://api.example/CricLiveApi/Token/token.php?secret=YOUR_SECRET_KEY";
        // Both the success and error callback slots get a TokenResponseListener. Each is a
        // separate instance bound to this activity.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new TokenResponseListener(this), new TokenResponseListener(this));
        // Volley runs the request asynchronously and delivers its result on the main thread, so
        // this method returns immediately.
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Example: tokenFailed true, tokenReceived false and adLoaded false makes the card visible. If
     * an ad has already loaded, the card's visibility is left as it was.
     */
    public final void showCardIfReady() {
        if (tokenFailed && !tokenReceived && !adLoaded) {
            splashCard.setVisibility(View.VISIBLE);
        }
    }
}
