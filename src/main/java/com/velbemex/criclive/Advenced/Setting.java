/*
 * Builds the settings screen. It first starts a BackgroundTask on a new thread. It then places an
 * adaptive anchored banner, sized to the current window width, into a container. Finally it wires
 * the back image and each settings row to a SettingsClickListener. All taps go through that one
 * listener class and differ only by the integer code each instance gets: 0 for back, then 1, 2, 3,
 * 5, 6 and 7 for the rows. The row layouts are kept in public fields, so objects handed this
 * activity can reach them.
 */
package com.velbemex.criclive.Advenced;

import app.match.remote.BackgroundTask;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.velbemex.criclive.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ui.SettingsClickListener;

import androidx.appcompat.app.AppCompatActivity;

public class Setting extends AppCompatActivity{

    public RelativeLayout adsLayout, contactLayout, shareLayout, rateLayout, privacyLayout, aboutLayout;
    public static final int DEFAULT_CODE = 0;

    // Lets the back button listener reach the base class's back handling
    public static void goBack(Setting setting) {
        setting.superOnBackPressed();
    }

    @SuppressLint({"WrongViewCast", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_settings);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsetCompat) -> {
             Insets systemBars = windowInsetCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, systemBars.top, 0, 0);
            return windowInsetCompat;
        });


         // The task gets this activity and code 16. It runs off the UI thread and starts before
         // the row fields below are assigned, so any of those fields it reads may still be null.
         Thread thread= new Thread(new BackgroundTask(this,16));
         thread.start();

            // The banner is created in code rather than inflated. Clearing the container first
            // leaves the new AdView as its only child.
            AdView adView = new AdView(this);
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
            // Google Mobile Ads expects the size and ad unit ID to be set before loadAd is called,
            // which is why these steps come first.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            FrameLayout adContainer = findViewById(R.id.adViewContainer);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);



        ImageView goBackBtn = findViewById(R.id.btn_go_back);
        // DEFAULT_CODE (0) marks this listener as the back action rather than a row.
        goBackBtn.setOnClickListener(new SettingsClickListener(this, DEFAULT_CODE));


        shareLayout = findViewById(R.id.share_layout);
        rateLayout = findViewById(R.id.rate_layout);
        privacyLayout = findViewById(R.id.privacy_layout);
        contactLayout = findViewById(R.id.contact_layout);
        RelativeLayout faqLayout = findViewById(R.id.faq_layout);

        adsLayout = findViewById(R.id.ad_privacy);
        aboutLayout = findViewById(R.id.about_layout);


        // Codes 1 to 7 tell the shared listener which row was tapped.
        adsLayout.setOnClickListener(new SettingsClickListener(this, 7));
        shareLayout.setOnClickListener(new SettingsClickListener(this, 1));
        rateLayout.setOnClickListener(new SettingsClickListener(this, 2));
        privacyLayout.setOnClickListener(new SettingsClickListener(this, 5));
        contactLayout.setOnClickListener(new SettingsClickListener(this, 6));

        aboutLayout.setOnClickListener(new SettingsClickListener(this, 3));

    }

          /**
           * Converts the window width from pixels to density-independent pixels, which the
           * anchored adaptive banner API takes. On Android 11 (R) and above it uses the current
           * window bounds, so a split-screen window yields its own width. Older versions fall back
           * to the full display width from DisplayMetrics. Example: 1080 px at density 2.75 gives
           * (int)(1080 / 2.75) = 392 dp.
           */
          private AdSize getAdSize() {
            DisplayMetrics outMetrics = getResources().getDisplayMetrics();
            int widthPixels = outMetrics.widthPixels;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Rect bounds = this.getWindowManager().getCurrentWindowMetrics().getBounds();
                float density = outMetrics.density;
                float adWidthPixels = bounds.width();
                // The int cast truncates rather than rounds, so the banner is never wider than the
                // window.
                int adWidth = (int) (adWidthPixels / density);
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    /**
     * Private, so only this class, through the static goBack, calls AppCompatActivity's back
     * handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    }
