// Stand-in for the Cast SDK's live indicator view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class h0_2 extends UIController {
    public final Object[] parts;

    public h0_2(android.view.View view, Object state) {
        parts = new Object[]{view, state};
    }
}
