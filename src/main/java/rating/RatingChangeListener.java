package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import app.click.DialogClickListener;
import app.ui.SettingsClickListener;

/**
 * Rating bar of the rating popup. A rating of 4 or more opens this app's store page (the web page
 * when no store app handles it); a lower one thanks the user. Either way the popup closes. owner is
 * the listener that opened the popup: kind 0 the exit dialog's DialogClickListener, 1 the settings'
 * SettingsClickListener.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Object owner;
    public final Dialog dialog;
    public final int kind;

    public RatingChangeListener(Object owner, Dialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Activity activity;
        switch (this.kind) {
            case 0:
                activity = ((DialogClickListener) this.owner).activity;
                break;
            default:
                activity = ((SettingsClickListener) this.owner).settings;
                break;
        }
        if (rating >= 4) {
            String packageName = activity.getPackageName();
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            Toast.makeText(activity, "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
