package compat;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import decor.DecorViewController;
import windowcontrol.InsetsControl;

/**
 * Insets control below API 26: the status bar icons follow the decor view's system UI flags.
 */
public class InsetsControlLegacy extends InsetsControl {
    public final Window window;
    public final DecorViewController controller;

    public InsetsControlLegacy(Window window, DecorViewController controller) {
        this.window = window;
        this.controller = controller;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        View decor = window.getDecorView();
        if (light) {
            // The flag only takes effect on a drawn, opaque status bar background.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
