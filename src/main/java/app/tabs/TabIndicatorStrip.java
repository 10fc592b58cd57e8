package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import indicator.IndicatorInterpolator;

import pool.ObjectPool;

import util.DisplayUnits;

import viewsupport.ViewSupport;

import java.util.WeakHashMap;

public final class TabIndicatorStrip extends LinearLayout {
    public static final int unsetValue;
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public TabIndicatorStrip(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // LinearLayout skips draw() by default when it has no background; the indicator is painted
        // in draw(), so drawing has to stay enabled.
        setWillNotDraw(false);
    }

    /**
     * Snaps the indicator to tab i's horizontal bounds with no animation, keeping its current top
     * and bottom.
     */
    public final void jumpIndicator(int i) {
        ObjectPool tabPool = TabLayout.Q;
        TabLayout tabLayout = this.tabLayout;
        View childAt = getChildAt(i);
        Drawable drawable = tabLayout.q;
        RectF tabBounds = IndicatorInterpolator.getTabBounds(tabLayout, childAt);
        tabLayout.q.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
        tabLayout.b = i;
    }

    public final void setIndicatorHeight(int i) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.q.getBounds();
        // Top is reset to 0 so the bounds height equals i; draw() reads that height and places the
        // indicator vertically.
        tabLayout.q.setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    public final void updateIndicatorPosition(View view, View view2, float f) {
        TabLayout tabLayout = this.tabLayout;
        // A missing or zero-width start tab gets left and right of -1, a width of 0, which draw()
        // skips.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.q;
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.q.getBounds().bottom);
        } else {
            IndicatorInterpolator interpolator = tabLayout.K;
            Drawable drawable2 = tabLayout.q;
            interpolator.updateIndicatorBounds(tabLayout, view, view2, f, drawable2);
        }
        WeakHashMap weakHashMap = ViewSupport.animatorMap;
        // Redraw on the next animation frame so draw() picks up the new bounds.
        postInvalidateOnAnimation();
    }

    public final void animateIndicatorTo(int i, int i2, boolean z) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.b != i) {
            View selectedTabPosition = getChildAt(tabLayout.getSelectedTabPosition());
            View childAt = getChildAt(i);
            // With no view at the target position, the indicator snaps to the selected tab instead
            // of animating.
            if (childAt == null) {
                jumpIndicator(tabLayout.getSelectedTabPosition());
                return;
            }
            tabLayout.b = i;
            IndicatorAnimationListener indicatorAnimationListener = new IndicatorAnimationListener(this, selectedTabPosition, childAt);
            // With z false no animator is created; the existing one is retargeted by swapping its
            // listener, so this path needs animator to be non-null. onLayout calls it only while
            // one is running.
            if (z) {
                ValueAnimator valueAnimator = new ValueAnimator();
                this.animator = valueAnimator;
                valueAnimator.setInterpolator(tabLayout.L_3);
                valueAnimator.setDuration((long) i2);
                // Fraction runs 0 to 1 over i2 milliseconds.
                valueAnimator.setFloatValues(new float[]{0.0f, 1.0f});
                valueAnimator.addUpdateListener(indicatorAnimationListener);
                valueAnimator.start();
                return;
            }
            this.animator.removeAllUpdateListeners();
            this.animator.addUpdateListener(indicatorAnimationListener);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int bottom = tabLayout.q.getBounds().height();
        // A negative bounds height falls back to the drawable's intrinsic height.
        if (bottom < 0) {
            bottom = tabLayout.q.getIntrinsicHeight();
        }
        // Vertical placement of the indicator depends on its gravity setting.
        int gravity = tabLayout.D;
        int top;
        // Gravity 0 pins the indicator to the bottom, 1 centres it, 2 puts it at the top and 3
        // spans the full height; any other value gives zero height. E.g. view height 48 and
        // indicator 4 with gravity 1 give top 22 and bottom 26.
        if (gravity != 0) {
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
                top = (getHeight() - bottom) / 2;
                bottom = (getHeight() + bottom) / 2;
            }
        } else {
            top = getHeight() - bottom;
            bottom = getHeight();
        }
        // Bounds of zero width draw nothing.
        if (tabLayout.q.getBounds().width() > 0) {
            Rect bounds = tabLayout.q.getBounds();
            tabLayout.q.setBounds(bounds.left, top, bounds.right, bottom);
            tabLayout.q.draw(canvas);
        }
        // The indicator is painted before super.draw, so the tab views are drawn over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        ValueAnimator valueAnimator = this.animator;
        TabLayout tabLayout = this.tabLayout;
        // With no animation running the indicator snaps into place, and -1 is first replaced by
        // the selected position; while an animation runs it is retargeted to the selected tab
        // without being restarted.
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            if (tabLayout.b == -1) {
                tabLayout.b = tabLayout.getSelectedTabPosition();
            }
            jumpIndicator(tabLayout.b);
            return;
        }
        animateIndicatorTo(tabLayout.getSelectedTabPosition(), -1, false);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // 1073741824 is MeasureSpec.EXACTLY, so tab widths are evened out only when the strip's
        // width is fixed.
        if (MeasureSpec.getMode(i) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.B == 1 || tabLayout.E == 2) {
                int childCount = getChildCount();
                boolean z = true;
                int i3 = 0;
                for (int i4 = 0; i4 < childCount; i4++) {
                    View childAt = getChildAt(i4);
                    if (childAt.getVisibility() == 0) {
                        i3 = Math.max(i3, childAt.getMeasuredWidth());
                    }
                }
                // Tabs are sized to the widest visible one unless that width times the tab count
                // exceeds the strip width less 16dp on each side. E.g. at density 2, four 100px
                // tabs in 360px need 400 > 296, so B is set to 0 and j(false) is called instead.
                if (i3 > 0) {
                    int margin = (int) DisplayUnits.dpToPx(getContext(), 16);
                    if (i3 * childCount > (getMeasuredWidth() - (margin * 2))) {
                        tabLayout.B = 0;
                        tabLayout.j(false);
                    } else {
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
                    // A second measure pass runs only if a child's layout params changed or B was
                    // reset, since the first pass measured the old sizes.
                    if (z) {
                        super.onMeasure(i, i2);
                    }
                }
            }
        }
    }

    static {
        unsetValue = 0;
    }
}
