package compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import decor.DecorViewController;
import windowcontrol.InsetsControl;

/**
 * Insets control from API 30, over the platform WindowInsetsController. window is set by the
 * caller; when it is, the decor view's legacy flag is kept in step as well.
 */
public final class InsetsControlApi30 extends InsetsControl {
    public final WindowInsetsController insetsController;
    public final DecorViewController controller;
    public Window window;

    public InsetsControlApi30(WindowInsetsController insetsController, DecorViewController controller) {
        this.insetsController = insetsController;
        this.controller = controller;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (window != null) {
            View decor = window.getDecorView();
            if (light) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        insetsController.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
