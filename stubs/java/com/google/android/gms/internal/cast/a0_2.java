// Stand-in for the Cast SDK's loading indicator view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class a0_2 extends UIController {
    public final Object[] parts;

    public a0_2(android.widget.ProgressBar view, int mode) {
        parts = new Object[]{view, mode};
    }
}
