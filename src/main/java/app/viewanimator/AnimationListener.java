package app.viewanimator;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Hears the start, end and cancel of a view's property animation.
 */
public interface AnimationListener extends ViewPropertyAnimatorListener {
}
