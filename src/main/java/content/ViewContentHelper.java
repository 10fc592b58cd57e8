package content;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Hands content to a view's receive-content listener.
 */
public final class ViewContentHelper {
    private ViewContentHelper() {
    }

    /**
     * Returns the part of payload the view did not take, or null when it took all of it.
     */
    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat payload) {
        return ViewCompat.performReceiveContent(view, payload);
    }
}
