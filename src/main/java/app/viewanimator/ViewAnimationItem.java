/*
 * Drives one view's shared ViewPropertyAnimator without keeping the view alive. Each method first
 * resolves the weak reference and does nothing once the view has been collected. setListener turns
 * the framework's Animator callbacks into ViewPropertyAnimatorListener calls that receive the
 * view.
 */
package app.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * One view's property animation (its view.animate()), holding the view weakly.
 */
public final class ViewAnimationItem {
    public final WeakReference<View> view;

    public ViewAnimationItem(View view) {
        this.view = new WeakReference<>(view);
    }

    public void setDuration(long duration) {
        // view.animate() hands back the same animator for a view, so duration, cancel and listener
        // all act on one animation.
        View target = view.get();
        if (target != null) {
            target.animate().setDuration(duration);
        }
    }

    public void cancel() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    /**
     * Reports the animation's start, end and cancel to listener with this item's view; null
     * removes the listener.
     */
    public void setListener(final ViewPropertyAnimatorListener listener) {
        // Held strongly by the adapter below, so callbacks keep reporting this view while the
        // listener stays set.
        final View target = view.get();
        if (target == null) {
            return;
        }
        if (listener == null) {
            // Clears any adapter set earlier, so its callbacks stop firing.
            target.animate().setListener(null);
            return;
        }
        target.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(target);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(target);
            }
        });
    }
}
