package decor;

import android.view.View;

/**
 * Holds the window's decor view for the insets controls, as WindowInsetsControllerCompat's
 * keyboard controller does.
 */
public final class DecorViewController {
    public final View view;

    public DecorViewController(View view) {
        this.view = view;
    }
}
