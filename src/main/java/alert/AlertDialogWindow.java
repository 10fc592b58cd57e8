package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog, as DialogBuilder.create() builds it.
 */
public class AlertDialogWindow extends AlertDialog {
    public AlertDialogWindow(Context context) {
        super(context);
    }
}
