package viewsupport;

import java.util.WeakHashMap;

/**
 * View helpers shared by the widgets.
 */
public final class ViewSupport {
    /** Property animators kept per view, held weakly by the view. */
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewSupport() {
    }
}
