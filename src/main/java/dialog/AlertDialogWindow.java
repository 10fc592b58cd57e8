package dialog;

import android.content.Context;

/**
 * The alert dialog (alert.AlertDialogWindow) as DialogBuilder.create() returns it, under the name
 * the settings screen uses.
 */
public final class AlertDialogWindow extends alert.AlertDialogWindow {
    public AlertDialogWindow(Context context) {
        super(context);
    }
}
