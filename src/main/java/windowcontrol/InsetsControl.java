package windowcontrol;

/**
 * WindowInsetsControllerCompat under the app's own name: one implementation per API level.
 */
public abstract class InsetsControl {
    /**
     * True draws dark status bar icons for a light background, false light icons.
     */
    public abstract void setLightStatusBars(boolean light);
}
