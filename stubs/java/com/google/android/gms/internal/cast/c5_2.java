// Stand-in for the Cast SDK's feature-usage recorder (obfuscated): kept in memory, nothing is uploaded.
package com.google.android.gms.internal.cast;

import java.util.EnumSet;
import java.util.Set;

public final class c5_2 {
    public static final Set<r1_2> used = EnumSet.noneOf(r1_2.class);

    public static synchronized void a(r1_2 feature) {
        used.add(feature);
    }
}
