package input;

import android.view.View;
import android.widget.EditText;

/**
 * A text field with a clear button (ActionClickListener 5 empties the field). The button shows
 * only while the field holds text.
 */
public class InputFieldHolder {
    public EditText editText;
    public View clearButton;

    /**
     * Shows the clear button while the field holds text and hides it otherwise.
     */
    public final void updateState() {
        if (this.clearButton != null) {
            this.clearButton.setVisibility(this.editText.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
