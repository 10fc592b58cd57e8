package alert;

import android.content.Context;

/**
 * The alert dialog builder (dialog.DialogBuilder) under the name the settings screen uses.
 */
public final class DialogBuilder extends dialog.DialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
