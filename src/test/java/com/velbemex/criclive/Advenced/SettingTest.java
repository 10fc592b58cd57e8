/*
 * Robolectric tests of the Setting screen, each building the activity afresh. click taps a row and
 * returns the next activity the screen started, or null. chosen unwraps a chooser to the intent
 * inside it. The tests cover the banner slot, share, contact, ad privacy, back and the rating
 * popup. They also cover the about row both with and without a resolvable store link, and the
 * privacy row leading into Privacy_Policy, whose WebView the test drives by hand.
 */
package com.velbemex.criclive.Advenced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;
import com.velbemex.criclive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    Setting setting;

    @Before
    public void setUp() {
        setting = Robolectric.buildActivity(Setting.class).setup().get();
    }

    Intent click(int row) {
        setting.findViewById(row).performClick();
        // getNextStartedActivity takes the intent off Robolectric's list of started activities, so
        // each click reads only its own intent, and null means nothing was started.
        return shadowOf(setting).getNextStartedActivity();
    }

    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void bannerShareContactAdPrivacyAndBack() {
        ViewGroup slot = setting.findViewById(R.id.adViewContainer);
        // The container holds exactly one child, and it is the AdView.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
        assertFalse("the banner is not nested in another ad view", slot instanceof AdView);

        Intent share = chosen(click(R.id.share_layout));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        Intent mail = chosen(click(R.id.contact_layout));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString(), mail.getDataString().contains("to=contact@company.example"));

        // Ad privacy starts no activity here and does not finish the screen.
        assertNull(click(R.id.ad_privacy));
        assertFalse(setting.isFinishing());

        click(R.id.btn_go_back);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void rateOpensThePopupWhoseHighRatingOpensTheStorePage() {
        // Rating opens a dialog rather than an activity, and ShadowDialog hands back the latest
        // dialog shown.
        assertNull(click(R.id.rate_layout));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        ((RatingBar) popup.findViewById(R.id.ratingBar)).setRating(5);
        // Once the unnumbered setRating call gives five stars, the screen starts the store details
        // intent for this package and dismisses the popup.
        assertEquals("market://details?id=com.velbemex.criclive", shadowOf(setting).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aboutOpensTheDevelopersStorePageOrTheWebPageWithoutAStoreApp() {
        Intent store = click(R.id.about_layout);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example Studio", store.getDataString());

        // A browser component is registered with a VIEW filter for https, so a web link resolves
        // while the market link does not.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(setting.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // With activity checks on, Robolectric's startActivity fails for any intent that no
        // registered activity resolves. The market link therefore fails, and the screen opens the
        // web page instead.
        shadowOf(setting.getApplication()).checkActivities(true);
        Intent page = click(R.id.about_layout);
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://play.google.com/store/"));
    }

    @Test
    public void privacyOpensThePolicyWhichShowsOnceLoadedAndBackReturns() {
        Intent next = click(R.id.privacy_layout);
        // The privacy row starts Privacy_Policy explicitly, and the test builds that activity from
        // the same intent.
        assertEquals(Privacy_Policy.class.getName(), next.getComponent().getClassName());
        Privacy_Policy policy = Robolectric.buildActivity(Privacy_Policy.class, next).setup().get();
        WebView page = policy.webView;
        // On create the page starts loading, with the progress bar showing and the WebView
        // invisible.
        assertEquals("https://policy.example/privacy/home", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, policy.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, page.getVisibility());

        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself; this hides
        // the progress bar and shows the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://policy.example/privacy/home");
        assertEquals(View.GONE, policy.progressBar.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());

        // The policy's back button finishes Privacy_Policy.
        policy.backButton.performClick();
        assertTrue(policy.isFinishing());
    }
}
