// Stand-in for the Cast SDK's seek bar view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class v_2 extends UIController {
    public final Object[] parts;

    public v_2(com.google.android.gms.cast.framework.media.widget.CastSeekBar view, Object state) {
        parts = new Object[]{view, state};
    }
}
