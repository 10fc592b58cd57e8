/*
 * Computes the indicator's bounds during a tab switch in one of two ways, chosen by mode. Mode 0
 * moves the left and right edges on different easing curves, so the indicator stretches toward the
 * target tab and then catches up. Any other mode switches from the start tab to the end tab at the
 * halfway point and changes the alpha across each half. Results are written directly into the
 * given drawable, keeping its top and bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import indicator.IndicatorInterpolator;

import motion.Interpolation;

public final class TabIndicatorUpdater extends IndicatorInterpolator {
    public final int mode;

    public TabIndicatorUpdater(int i) {
        super(23);
        this.mode = i;
    }

    @Override
    public final void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        switch (this.mode) {
            case 0:
                RectF fromBounds = IndicatorInterpolator.getTabBounds(tabLayout, view);
                RectF toBounds = IndicatorInterpolator.getTabBounds(tabLayout, view2);
                float leftFraction;
                float rightFraction;
                // Moving right, the leading right edge uses sin(f·π/2) and the trailing left edge
                // uses 1 − cos(f·π/2), about 0.71 and 0.29 at f = 0.5; with equal tab widths the
                // indicator is therefore wider than a tab midway. Moving left mirrors this.
                if (fromBounds.left < toBounds.left) {
                    leftFraction = (float) (1.0d - Math.cos((((double) f) * 3.141592653589793d) / 2.0d));
                    rightFraction = (float) Math.sin((((double) f) * 3.141592653589793d) / 2.0d);
                } else {
                    leftFraction = (float) Math.sin((((double) f) * 3.141592653589793d) / 2.0d);
                    rightFraction = (float) (1.0d - Math.cos((((double) f) * 3.141592653589793d) / 2.0d));
                }
                drawable.setBounds(Interpolation.lerp((int) fromBounds.left, (int) toBounds.left, leftFraction), drawable.getBounds().top, Interpolation.lerp((int) fromBounds.right, (int) toBounds.right, rightFraction), drawable.getBounds().bottom);
                return;
            default:
                // Before f = 0.5 the bounds come from the start tab and alpha is mapped from 1
                // toward 0 over 0 to 0.5. From 0.5 on they come from the end tab and alpha is
                // mapped from 0 toward 1. The result is scaled to the drawable's 0 to 255 alpha
                // range.
                RectF tabBounds = IndicatorInterpolator.getTabBounds(tabLayout, f < 0.5f ? view : view2);
                float alpha;
                if (f < 0.5f) {
                    alpha = Interpolation.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, f);
                } else {
                    alpha = Interpolation.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                }
                drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
                drawable.setAlpha((int) (alpha * 255.0f));
                return;
        }
    }
}
