package app.animation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Joins the items of a ViewAnimationGroup into one animation for the group's listener: it reports
 * the first start and the end of the last item, then lets the group start again.
 */
public final class UpdateListener implements ViewPropertyAnimatorListener {
    public final ViewAnimationGroup group;
    public boolean started;
    public int endCount;

    public UpdateListener(ViewAnimationGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationStart(View view) {
        if (started) {
            return;
        }
        started = true;
        if (group.listener != null) {
            group.listener.onAnimationStart(null);
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        endCount++;
        if (endCount == group.items.size()) {
            if (group.listener != null) {
                group.listener.onAnimationEnd(null);
            }
            endCount = 0;
            started = false;
            group.running = false;
        }
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
