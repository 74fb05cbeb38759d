/*
 * Looks up a theme attribute, following references to their final value, and returns its data
 * word; getColor is only another name for resolveColor.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from the current theme.
 */
public final class ThemeUtils {
    /**
     * The colour the theme gives the attribute, or def when the theme does not set it.
     */
    public static int resolveColor(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : def;
    }

    public static int getColor(Context context, int attr, int def) {
        return resolveColor(context, attr, def);
    }
}
