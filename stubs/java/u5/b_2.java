// Stand-in for the Cast SDK's CastContext under its obfuscated name: e() the shared context, f() the same or null, c() the session manager, b() the route selector.
package u5;

import android.content.Context;

import java.util.Collections;

import castkit.SharedCastContext;

public class b_2 extends SharedCastContext {
    private static b_2 instance;

    b_2(Context context) {
        super(context);
    }

    public static synchronized b_2 e(Context context) {
        if (instance == null) instance = new b_2(context);
        return instance;
    }

    public static b_2 f(Context context) {
        try {
            return e(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public i_2 c() {
        return getSessionManager();
    }

    public o3.r_2 b() {
        return new o3.r_2(Collections.singletonList(
                "com.google.android.gms.cast.CATEGORY_CAST/" + options.receiverApplicationId));
    }
}
