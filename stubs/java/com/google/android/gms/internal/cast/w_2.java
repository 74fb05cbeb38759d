// Stand-in for the Cast SDK's captions button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class w_2 extends UIController {
    public final Object[] parts;

    public w_2(Object state, android.widget.ImageView view) {
        parts = new Object[]{state, view};
    }
}
