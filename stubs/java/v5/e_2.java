// Stand-in for an obfuscated Play services helper class: k resolves a theme colour attribute, S lower-cases ASCII text.
package v5;

import android.content.Context;
import android.util.TypedValue;

import java.util.Locale;

public final class e_2 {
    public static int k(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return defaultColor;
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static String S(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
