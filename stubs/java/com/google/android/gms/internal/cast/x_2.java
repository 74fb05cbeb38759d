// Stand-in for the Cast SDK's 30-second seek button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class x_2 extends UIController {
    public final Object[] parts;

    public x_2(android.widget.ImageView view, Object state, int which) {
        parts = new Object[]{view, state, which};
    }
}
