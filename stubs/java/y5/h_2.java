// Stand-in for the Cast SDK's widget helper (obfuscated): b builds a tinted button drawable.
package y5;

import com.google.android.gms.cast.internal.Logger;
import android.content.Context;
import android.graphics.drawable.Drawable;

public final class h_2 {
    public static final Logger a = new Logger("WidgetUtil");

    public static Drawable b(Context context, int styleRes, int drawableRes, int defaultRes, int colorRes) {
        int res = drawableRes != 0 ? drawableRes : defaultRes;
        if (res == 0) return null;
        Drawable d = context.getDrawable(res).mutate();
        d.setTint(context.getColor(colorRes));
        return d;
    }
}
