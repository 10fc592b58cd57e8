/*
 * Runs a set of view animation items as one group. start pushes the shared duration, interpolator
 * and listener onto each item and starts each item's view animation; cancel cancels every item.
 * The running flag links the two: start does nothing until cancel has cleared it, and cancel does
 * nothing unless the group was started.
 */
package app.animation;

import androidx.core.view.ViewPropertyAnimatorListener;
import app.viewanimator.ViewAnimationItem;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationGroup {
    /**
     * Installed on each item in place of listener, and only when listener is set.
     */
    public final UpdateListener updateListener = new UpdateListener(this);
    public final ArrayList items = new ArrayList();
    public Interpolator interpolator;
    /**
     * Negative means no group duration, and the items keep their own.
     */
    public long duration = -1;
    public ViewPropertyAnimatorListener listener;
    public boolean running;

    public final void cancel() {
        if (!running) {
            return;
        }

        final ArrayList items = this.items;

        for (Object obj : items) {
            ((ViewAnimationItem) obj).cancel();
        }

        running = false;
    }

    public final void start() {
        if (running) {
            return;
        }

        final ArrayList items = this.items;

        for (Object obj : items) {
            final ViewAnimationItem item = (ViewAnimationItem) obj;

            final long duration = this.duration;
            if (duration >= 0) {
                item.setDuration(duration);
            }

            final Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // The item's view can come back null, and the interpolator is then skipped for
                // that item.
                final View view = (View) item.view.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }

            if (listener != null) {
                item.setListener(updateListener);
            }

            final View view = (View) item.view.get();

            if (view != null) {
                view.animate().start();
            }
        }

        // Set even when items is empty, so a later start still needs a cancel first.
        running = true;
    }
}
