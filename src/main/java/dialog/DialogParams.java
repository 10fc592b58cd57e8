package dialog;

import alert.AlertParams;

/**
 * The alert dialog params (compat.DialogParams) as a DialogBuilder holds them; an instance is
 * also each of the other names the dialogs' callers cast it to.
 */
public final class DialogParams extends AlertParams {
}
