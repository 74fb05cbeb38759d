// Stand-in for androidx.core.content.ContextCompat: a colour resource's value.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    public static int getColor(Context context, int resId) {
        return a0.i_2.b(context, resId);
    }
}
