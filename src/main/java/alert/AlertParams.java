package alert;

import compat.DialogParams;

/**
 * The alert dialog params (compat.DialogParams) under the name the rating popup uses.
 */
public class AlertParams extends DialogParams {
}
