/*
 * Main screen. It hosts a ViewPager2 with a TabLayout plus five clickable navigation views, and on
 * creation it sets up consent, push notifications and remote config. Consent info is requested
 * through the User Messaging Platform, with callbacks that hold a ConsentHolder. OneSignal is
 * initialized and asked to prompt for push permission. Remote config is fetched and activated, and
 * the result goes to a RemoteConfigListener. Pressing back opens an exit confirmation dialog
 * instead of leaving at once.
 */
package com.velbemex.criclive;

import app.match.remote.CctBackendCallbacks;
import app.match.remote.DispatchTask;
import app.matches.MainPagerAdapter;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import config.RemoteConfigListener;

import consent.ConsentHolder;

public class MainActivity extends AppCompatActivity {

    public LinearLayout seriesTab, newsTab, matchTab, settingsTab, homeTab;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public FirebaseRemoteConfig remoteConfig;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onBackPressed() {



        // YES (code 0) and RATE NOW (code 1) go to DialogClickListener. NO passes a null listener,
        // so it only dismisses the dialog and the activity stays open.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage("Are you sure you want to exit?");

        alertDialogBuilder.setPositiveButton("YES", new app.click.DialogClickListener(this, DEFAULT_CODE));
        alertDialogBuilder.setNeutralButton("RATE NOW", new app.click.DialogClickListener(this,1));
        alertDialogBuilder.setNegativeButton("NO", null);

        alertDialogBuilder.create().show();
    }




    @SuppressLint("WrongViewCast")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar appearance switches the status bar icons to dark, so they stay readable
        // over light content drawn edge to edge.
        WindowCompat.getInsetsController(this.getWindow(), this.getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (view, windowInsetCompat) -> {
            Insets systemBars = windowInsetCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(0, systemBars.top, 0, 0);
            return windowInsetCompat;
        });

        ConsentHolder consentHolder = new ConsentHolder(this);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        MainActivity activity = consentHolder.activity;
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The update runs asynchronously. DispatchTask (code 10) is the success listener and
        // CctBackendCallbacks (code 17) is the failure listener, following the parameter order of
        // requestConsentInfoUpdate.
        consentInformation.requestConsentInfoUpdate(activity, params,
                new DispatchTask(10, consentHolder, consentInformation),
                new CctBackendCallbacks(consentHolder, 17));
        // canRequestAds reflects consent stored from an earlier session, so the flag can be set
        // without waiting for the update callback. getAndSet is used only to set the flag, and its
        // returned old value is discarded.
        if (consentInformation.canRequestAds()) {
            consentHolder.adsInitialized.getAndSet(true);
        }



        // The first argument sets the logcat level to VERBOSE; the second, NONE, turns off
        // on-screen alert dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        OneSignal.promptForPushNotifications();

        // Code 5 selects notification-open handling in CctBackendCallbacks.
        OneSignal.setNotificationOpenedHandler(new CctBackendCallbacks(this, 5));



        // The extra is only read and logged here. It is null whenever the launching intent carried
        // no match_id.
        String matchId = getIntent().getStringExtra("match_id");
        if (matchId != null) {
            Log.d("OneSignalMatch", "Match ID from notification: " + matchId);
        }




        seriesTab = findViewById(R.id.series_tab);
        newsTab = findViewById(R.id.news_tab);
        matchTab = findViewById(R.id.match_tab);
        settingsTab = findViewById(R.id.settings_tab);
        homeTab = findViewById(R.id.main_tab);

        homeTab = findViewById(R.id.main_tab);


        // Each navigation view gets its own code, from 0 (series) through 4 (home), on the shared
        // NavigationClickListener.
        seriesTab.setOnClickListener(new app.click.NavigationClickListener(this, DEFAULT_CODE));
        newsTab.setOnClickListener(new app.click.NavigationClickListener(this,1));
        matchTab.setOnClickListener(new app.click.NavigationClickListener(this,2));
        settingsTab.setOnClickListener(new app.click.NavigationClickListener(this,3));
        homeTab.setOnClickListener(new app.click.NavigationClickListener(this,4));




        // Initialize views
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        MainPagerAdapter adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // No mediator joins the tab row and the pager in this method, so the tab listener and the
        // page callback (code 2) are the only links between them set up here.
        tabLayout.addOnTabSelectedListener(new app.click.ActivityHolder(this));

        viewPager.registerOnPageChangeCallback(new app.pager.PageChangeListener(this, 2));

        String versionCode = String.valueOf(getVersionCode());
        Log.d("myApp",versionCode);


        remoteConfig= FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(2) // Fetch interval
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // fetchAndActivate fetches the values and then activates them. The listener (code 18) is
        // called when the task completes, whether it succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this, 18));


    }


   /**
    * Looks up this app's own package info with flags 0 and returns its int versionCode. onCreate
    * only logs the result.
    */
   public final int getVersionCode() {

       PackageInfo packageInfo;
       try {
           packageInfo= getPackageManager().getPackageInfo(getPackageName(),0);
       }catch (Exception e){
           Log.d("myApp",e.getMessage());
           packageInfo = null;
       }
       return packageInfo.versionCode;
    }

}
