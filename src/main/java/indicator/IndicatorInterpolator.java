package indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import motion.Interpolation;

/**
 * Places a tab layout's selected-tab indicator between two tabs; this base class slides both
 * edges linearly.
 */
public class IndicatorInterpolator {
    /** The code the subclass was created with. */
    public final int kind;

    public IndicatorInterpolator(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the bounds of tab in its parent, or an empty rectangle when there is no tab.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets the indicator's left and right for fraction f of the way from startTab to endTab,
     * keeping its top and bottom.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View startTab, View endTab, float f, Drawable indicator) {
        RectF start = getTabBounds(tabLayout, startTab);
        RectF end = getTabBounds(tabLayout, endTab);
        indicator.setBounds(Interpolation.lerp((int) start.left, (int) end.left, f), indicator.getBounds().top, Interpolation.lerp((int) start.right, (int) end.right, f), indicator.getBounds().bottom);
    }
}
