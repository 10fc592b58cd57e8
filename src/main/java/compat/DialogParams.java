package compat;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * What an alert dialog shows, set on a DialogBuilder before create(): AppCompat's AlertDialog
 * params. A button with no text is left out; a button with no listener only dismisses.
 */
public class DialogParams {
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    /**
     * Puts these params into the dialog.
     */
    public final void apply(AlertDialog dialog) {
        if (this.iconId != 0) {
            dialog.setIcon(this.iconId);
        }
        if (this.title != null) {
            dialog.setTitle(this.title);
        }
        if (this.message != null) {
            dialog.setMessage(this.message);
        }
        if (this.view != null) {
            dialog.setView(this.view);
        }
        if (this.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, this.positiveText, this.positiveListener);
        }
        if (this.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.negativeText, this.negativeListener);
        }
        if (this.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.neutralText, this.neutralListener);
        }
    }
}
