package dialog;

import android.content.Context;

/**
 * Builds an alert dialog: AppCompat's AlertDialog.Builder. Callers fill params, then create() the
 * dialog.
 */
public class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialogWindow create() {
        AlertDialogWindow dialog = new AlertDialogWindow(this.context);
        this.params.apply(dialog);
        return dialog;
    }
}
