/*
 * Handles taps on the settings screen's buttons, with actionId, fixed at construction, deciding
 * what each tap does. The actions are going back, sharing a store link, rating in a dialog,
 * opening store pages, opening the privacy policy, showing the consent options form, and composing
 * mail. Every action runs through the Setting activity passed in, which supplies the context for
 * intents, dialogs and toasts.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velbemex.criclive.Advenced.Privacy_Policy;
import com.velbemex.criclive.Advenced.Setting;
import com.velbemex.criclive.R;
import com.google.android.ump.UserMessagingPlatform;

import rating.RatingChangeListener;

/**
 * One listener class serves every settings button; actionId picks the behaviour, and any value
 * other than 0 to 5 and 7 opens the mail chooser.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int actionId;
    public final Setting settings;

    public SettingsClickListener(Setting setting, int i) {
        this.actionId = i;
        this.settings = setting;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Setting.goBack(this.settings);
                return;
            case 1:
                Setting setting = this.settings;
                // Shares a plain-text store link through the system chooser; the toast appears as
                // soon as the chooser has been started.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Your subject here");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.criclive");
                setting.startActivity(Intent.createChooser(intent, "Share Vai"));
                Toast.makeText(setting, "Please Wait", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Setting setting2 = this.settings;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(setting2);
                View inflate = setting2.getLayoutInflater().inflate(R.layout.popup_rating, null);
                dialogBuilder.setView(inflate);
                RatingBar ratingBar = (RatingBar) inflate.findViewById(R.id.ratingBar);
                // The dialog is created before the rating listener is attached, so
                // RatingChangeListener receives it along with this listener.
                AlertDialog dialog = dialogBuilder.create();
                ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, dialog, 1));
                dialog.show();
                return;
            case 3:
                Setting setting3 = this.settings;
                // Tries the store app's market URI first; if no activity handles it, the
                // ActivityNotFoundException path opens the same search on the store website
                // instead.
                try {
                    setting3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")));
                } catch (ActivityNotFoundException e) {
                    setting3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio")));
                }
                Toast.makeText(setting3, "Please Wait", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Setting setting4 = this.settings;
                // Uses this app's own package name, so both the market URI and the web fallback
                // open its listing.
                String packageName = setting4.getPackageName();
                try {
                    setting4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    setting4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                Toast.makeText(setting4, "Please Wait", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Setting setting5 = this.settings;
                setting5.startActivity(new Intent(setting5, Privacy_Policy.class));
                return;
            case 7:
                // The consent SDK's privacy options, where the user can change the ad consent.
                UserMessagingPlatform.showPrivacyOptionsForm(this.settings, formError -> { });
                return;
            default:
                Setting setting6 = this.settings;
                // SENDTO with a mailto URI targets apps that handle mail, with subject, body and
                // recipient carried in the URI's query.
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                intent2.setType("message/rfc822");
                intent2.setData(Uri.parse("mailto:?subject=Your Mail Subject&body=Write Your Mail Msg Here..&to=contact@company.example"));
                setting6.startActivity(Intent.createChooser(intent2, "Send mail..."));
                return;
        }
    }
}
