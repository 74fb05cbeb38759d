// Stand-in for the Cast SDK's skip button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class f0_2 extends UIController {
    public final Object[] parts;

    public f0_2(android.widget.ImageView view, int unused, int which) {
        parts = new Object[]{view, unused, which};
    }
}
