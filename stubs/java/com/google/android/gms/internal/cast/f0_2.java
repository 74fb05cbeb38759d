// Stand-in for the Cast SDK's skip button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

public class f0_2 extends x5.a_2 {
    public final Object[] parts;

    public f0_2(android.widget.ImageView view, int unused, int which) {
        parts = new Object[]{view, unused, which};
    }
}
