/*
 * Connects a ValueAnimator to the tab indicator. On each animation frame it passes the fixed start
 * and end tab views, along with the animated fraction, to
 * TabIndicatorStrip.updateIndicatorPosition, which moves the indicator between them.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

public final class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorStrip indicator;
    public final View startView;
    public final View endView;

    public IndicatorAnimationListener(TabIndicatorStrip tabIndicatorStrip, View view, View view2) {
        this.indicator = tabIndicatorStrip;
        this.startView = view;
        this.endView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.indicator.updateIndicatorPosition(this.startView, this.endView, valueAnimator.getAnimatedFraction());
    }
}
