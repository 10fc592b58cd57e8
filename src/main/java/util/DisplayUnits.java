package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts display units to pixels.
 */
public final class DisplayUnits {
    private DisplayUnits() {
    }

    /**
     * Returns dp density-independent pixels in pixels for the context's display metrics.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
