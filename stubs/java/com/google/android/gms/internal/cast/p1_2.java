// Stand-in for an obfuscated Play services class whose p(Activity)/t(Activity) calls have no visible role; both do nothing.
package com.google.android.gms.internal.cast;

import android.app.Activity;

public class p1_2 {
    public static void p(Activity activity) {
    }

    public static void t(Activity activity) {
    }
}
