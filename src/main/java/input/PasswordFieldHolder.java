package input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * A password field with a show/hide toggle (ActionClickListener 7 switches the masking). The
 * toggle is selected while the password is shown.
 */
public class PasswordFieldHolder {
    public EditText editText;
    public View toggleButton;

    /**
     * Selects the toggle while the text is shown in plain and clears it while the text is masked.
     */
    public final void updateState() {
        if (this.toggleButton != null) {
            this.toggleButton.setSelected(!(this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
