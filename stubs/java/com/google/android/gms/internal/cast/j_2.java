// Stand-in for the Cast SDK's IntroductoryOverlay implementation (obfuscated): shown only over a visible cast button, which never appears since no receiver is found.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

public class j_2 implements IntroductoryOverlay {
    public final IntroductoryOverlay.Builder builder;

    public j_2(IntroductoryOverlay.Builder builder) {
        this.builder = builder;
    }
}
