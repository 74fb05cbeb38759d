// Stand-in for the Cast SDK's IntroductoryOverlay (obfuscated): shown only over a visible cast button, which never appears since no receiver is found.
package com.google.android.gms.internal.cast;

import castkit.OverlayBuilder;

public class j_2 {
    public final OverlayBuilder builder;

    public j_2(OverlayBuilder builder) {
        this.builder = builder;
    }
}
