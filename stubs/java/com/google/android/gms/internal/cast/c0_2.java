// Stand-in for the Cast SDK's mute button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class c0_2 extends UIController {
    public final Object[] parts;

    public c0_2(android.widget.ImageView view, Object state) {
        parts = new Object[]{view, state};
    }
}
