package compat;

import android.view.Window;

import decor.DecorViewController;

/**
 * Insets control for API 26 to 29; the status bar is handled as below 26.
 */
public final class InsetsControlApi26 extends InsetsControlLegacy {
    public InsetsControlApi26(Window window, DecorViewController controller) {
        super(window, controller);
    }
}
