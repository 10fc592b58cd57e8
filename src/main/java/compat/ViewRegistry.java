package compat;

import java.util.WeakHashMap;

/**
 * ViewCompat's per-view registry; the screens read it before they set their insets listener.
 */
public final class ViewRegistry {
    /**
     * Weak keys, so a registered view can still be collected.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewRegistry() {
    }
}
