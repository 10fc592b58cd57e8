package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads font resources.
 */
public final class FontLoader {
    /** A TypedValue per thread for resource lookups. */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    private FontLoader() {
    }

    /**
     * Loads the font resource id in the given style, reading its entry into value. The last two
     * flags (from a layout inflation, cached only) are not used.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback, boolean fromLayout, boolean cachedOnly) {
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
