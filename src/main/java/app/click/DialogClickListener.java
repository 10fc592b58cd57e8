/*
 * Handles a button press in a dialog owned by MainActivity, with the behavior set by an id given
 * at construction. Id 0 ends the activity and removes its task; every other id opens a rating
 * popup whose RatingBar reports to a RatingChangeListener given this listener, the new dialog and
 * mode 0.
 */
package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.velbemex.criclive.MainActivity;
import com.velbemex.criclive.R;

import rating.RatingChangeListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int dialogId;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int dialogId) {
        this.dialogId = dialogId;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button, which, plays no part; only dialogId decides.
        switch (this.dialogId) {
            case 0:
                this.activity.finishAndRemoveTask();
                return;
            default:
                Activity host = this.activity;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(host);
                // The popup is inflated without a parent. It is set on the builder
                // before create(), so the built dialog contains it.
                View view = host.getLayoutInflater().inflate(R.layout.popup_rating, null);
                dialogBuilder.setView(view);
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                // The dialog is created before the listener is attached so the listener can be
                // handed the dialog it belongs to.
                AlertDialog alertDialog = dialogBuilder.create();
                ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, alertDialog, 0));
                alertDialog.show();
                return;
        }
    }
}
