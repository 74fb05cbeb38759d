// Stand-in for the Cast SDK's background image view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class y_2 extends UIController {
    public final Object[] parts;

    public y_2(android.widget.ImageView view, Object state, com.google.android.gms.cast.framework.media.ImageHints hints, int placeholderRes, android.view.View placeholder, m5.d_2 listener) {
        parts = new Object[]{view, state, hints, placeholderRes, placeholder, listener};
    }
}
