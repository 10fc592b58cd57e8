/*
 * Lays out the tab views in a row and draws the TabLayout's selected-indicator drawable at the
 * bottom, center, top or full height of the strip. The strip edits that drawable's bounds in
 * place. jumpIndicator sets its horizontal span at once, and updateIndicatorPosition sets it on
 * each animation frame through an interpolator. draw then sets the vertical span from the
 * indicator gravity before painting. onLayout snaps the indicator to indicatorPosition, or, while
 * an animation runs, redirects that animation to the selected tab. onMeasure may change the tab
 * gravity or give every tab the same width, then measures again.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

import indicator.IndicatorInterpolator;

import util.DisplayUnits;



public final class TabIndicatorStrip extends LinearLayout {
    public static final int unsetValue;
    /**
     * Created by animateIndicatorTo when it animates and null until then; onLayout checks for null
     * before asking isRunning.
     */
    public ValueAnimator animator;
    public final TabLayout tabLayout;
    /** The tab the indicator was last placed at, -1 before the first layout. */
    public int indicatorPosition = -1;

    public TabIndicatorStrip(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        setWillNotDraw(false);
    }

    /**
     * Places the indicator over child i at once by copying that tab's left and right while keeping
     * the drawable's current top and bottom, and records i as indicatorPosition.
     */
    public final void jumpIndicator(int i) {
        TabLayout tabLayout = this.tabLayout;
        View childAt = getChildAt(i);
        Drawable drawable = tabLayout.getTabSelectedIndicator();
        RectF tabBounds = IndicatorInterpolator.getTabBounds(tabLayout, childAt);
        tabLayout.getTabSelectedIndicator().setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        indicatorPosition = i;
    }

    /**
     * Stores height i as the drawable's bottom with top 0, keeping left and right; draw later
     * reads this value through getBounds().height() and moves it to the gravity's position.
     */
    public final void setIndicatorHeight(int i) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();
        tabLayout.getTabSelectedIndicator().setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    /**
     * Called on each frame with fraction f from 0 to 1 as the indicator travels from view to
     * view2.
     */
    public final void updateIndicatorPosition(View view, View view2, float f) {
        TabLayout tabLayout = this.tabLayout;
        // With no start view, or one not yet measured to a positive width, left and right are both
        // set to -1; that gives width 0, so draw skips painting the indicator.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.getTabSelectedIndicator();
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.getTabSelectedIndicator().getBounds().bottom);
        } else {
            // The interpolator is chosen again on every frame from the current animation mode, and
            // it writes the new bounds straight into the drawable.
            IndicatorInterpolator interpolator = indicatorInterpolator();
            Drawable drawable2 = tabLayout.getTabSelectedIndicator();
            interpolator.updateIndicatorBounds(tabLayout, view, view2, f, drawable2);
        }
        // Schedules a redraw on the next animation frame so draw paints the new bounds.
        postInvalidateOnAnimation();
    }

    /**
     * Moves the indicator to tab i. i2 is the animation length in milliseconds, and z chooses
     * between starting a new animator and redirecting the existing one.
     */
    public final void animateIndicatorTo(int i, int i2, boolean z) {
        TabLayout tabLayout = this.tabLayout;
        // A call for the tab already in indicatorPosition does nothing; the start view below is
        // the selected tab, not indicatorPosition.
        if (indicatorPosition != i) {
            View selectedTabPosition = getChildAt(tabLayout.getSelectedTabPosition());
            View childAt = getChildAt(i);
            // If tab i has no view, the indicator snaps to the selected tab instead, and
            // indicatorPosition becomes that tab.
            if (childAt == null) {
                jumpIndicator(tabLayout.getSelectedTabPosition());
                return;
            }
            // Recorded before any frame runs, so a repeat call for the same tab is ignored while
            // the animation plays.
            indicatorPosition = i;
            IndicatorAnimationListener indicatorAnimationListener = new IndicatorAnimationListener(this, selectedTabPosition, childAt);
            if (z) {
                ValueAnimator valueAnimator = new ValueAnimator();
                this.animator = valueAnimator;
                valueAnimator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
                valueAnimator.setDuration((long) i2);
                // The fraction runs from 0 to 1, eased by the fast-out-slow-in curve, and is what
                // the listener hands on to updateIndicatorPosition.
                valueAnimator.setFloatValues(new float[]{0.0f, 1.0f});
                valueAnimator.addUpdateListener(indicatorAnimationListener);
                valueAnimator.start();
                return;
            }
            // onLayout reaches this branch only while animator is running, so the animation keeps
            // its timing and progress; only its frames are redirected to the new start and end
            // views.
            this.animator.removeAllUpdateListeners();
            this.animator.addUpdateListener(indicatorAnimationListener);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // The indicator's thickness comes from its current bounds, and a negative value falls back
        // to the drawable's intrinsic height.
        int bottom = tabLayout.getTabSelectedIndicator().getBounds().height();
        if (bottom < 0) {
            bottom = tabLayout.getTabSelectedIndicator().getIntrinsicHeight();
        }
        // Vertical placement of the indicator depends on its gravity setting.
        int gravity = tabLayout.getTabIndicatorGravity();
        int top;
        // Gravity 0 pins the indicator to the bottom: on a 48 px strip with a 4 px indicator, top
        // is 44 and bottom is 48.
        if (gravity != 0) {
            // Gravity 2 keeps top 0 and bottom equal to the thickness, putting the indicator at
            // the top; gravity 3 stretches it from 0 to the full height; any other value gives an
            // empty span from 0 to 0.
            if (gravity != 1) {
                top = 0;
                if (gravity != 2) {
                    if (gravity != 3) {
                        bottom = 0;
                    } else {
                        bottom = getHeight();
                    }
                }
            } else {
                // Gravity 1 centers it: (48 - 4) / 2 = 22 down to (48 + 4) / 2 = 26.
                top = (getHeight() - bottom) / 2;
                bottom = (getHeight() + bottom) / 2;
            }
        } else {
            top = getHeight() - bottom;
            bottom = getHeight();
        }
        // An indicator with zero or negative width, such as the -1 to -1 span set when hidden, is
        // not painted.
        if (tabLayout.getTabSelectedIndicator().getBounds().width() > 0) {
            Rect bounds = tabLayout.getTabSelectedIndicator().getBounds();
            tabLayout.getTabSelectedIndicator().setBounds(bounds.left, top, bounds.right, bottom);
            tabLayout.getTabSelectedIndicator().draw(canvas);
        }
        // The indicator is painted before super.draw, so the tab views draw over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        ValueAnimator valueAnimator = this.animator;
        TabLayout tabLayout = this.tabLayout;
        // With no animation running, the indicator snaps to indicatorPosition, which is taken from
        // the selected tab on the first layout; during an animation, the running animator is
        // instead redirected toward the selected tab so that a relayout does not cut it short.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            if (indicatorPosition == -1) {
                indicatorPosition = tabLayout.getSelectedTabPosition();
            }
            jumpIndicator(indicatorPosition);
            return;
        }
        animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Tab widths are evened out only when the strip's width is fixed.
        if (MeasureSpec.getMode(i) == MeasureSpec.EXACTLY) {
            TabLayout tabLayout = this.tabLayout;
            // Applies only for center tab gravity (1) or auto tab mode (2).
            if (tabLayout.getTabGravity() == 1 || tabLayout.getTabMode() == 2) {
                int childCount = getChildCount();
                // z records whether the layout params changed and a second measure pass is needed.
                boolean z = true;
                int i3 = 0;
                // Finds the widest visible child; hidden children are skipped here but still count
                // in childCount below.
                for (int i4 = 0; i4 < childCount; i4++) {
                    View childAt = getChildAt(i4);
                    if (childAt.getVisibility() == 0) {
                        i3 = Math.max(i3, childAt.getMeasuredWidth());
                    }
                }
                if (i3 > 0) {
                    int margin = (int) DisplayUnits.dpToPx(getContext(), 16);
                    // Checks whether every tab at the widest width fits within the strip less 16
                    // dp on each side. For example, with 16 dp = 32 px, 4 tabs of 100 px on a 380
                    // px strip give 400 > 380 - 64 = 316, so gravity drops to fill (0) and the
                    // tabs are resized by updateTabViews.
                    if (i3 * childCount > (getMeasuredWidth() - (margin * 2))) {
                        tabLayout.setTabGravity(0);
                        updateTabViews(false);
                    } else {
                        // Otherwise every tab gets the widest width with no weight; z stays false
                        // if all tabs already had it, which skips a second measure.
                        z = false;
                        for (int i5 = 0; i5 < childCount; i5++) {
                            LayoutParams layoutParams = (LayoutParams) getChildAt(i5).getLayoutParams();
                            if (!(layoutParams.width == i3 && layoutParams.weight == 0.0f)) {
                                layoutParams.width = i3;
                                layoutParams.weight = 0.0f;
                                z = true;
                            }
                        }
                    }
                    if (z) {
                        // Measures again so the changed gravity or layout params take effect.
                        super.onMeasure(i, i2);
                    }
                }
            }
        }
    }

    /**
     * The interpolator for the tab layout's indicator animation mode: elastic for 1, else linear.
     */
    private IndicatorInterpolator indicatorInterpolator() {
        if (tabLayout.getTabIndicatorAnimationMode() == TabLayout.INDICATOR_ANIMATION_MODE_ELASTIC) {
            return new TabIndicatorUpdater(0);
        }
        return new IndicatorInterpolator(0);
    }

    /**
     * Sizes each tab view for the tab layout's mode and gravity: fixed mode with fill gravity
     * shares the width equally, anything else wraps the tab's content.
     */
    public final void updateTabViews(boolean requestLayout) {
        boolean fill = tabLayout.getTabMode() == TabLayout.MODE_FIXED && tabLayout.getTabGravity() == TabLayout.GRAVITY_FILL;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            layoutParams.width = fill ? 0 : LayoutParams.WRAP_CONTENT;
            layoutParams.weight = fill ? 1.0f : 0.0f;
            // onMeasure passes false, so only the params are edited and the re-measure that
            // follows applies them.
            if (requestLayout) {
                child.requestLayout();
            }
        }
    }

    static {
        unsetValue = 0;
    }
}
