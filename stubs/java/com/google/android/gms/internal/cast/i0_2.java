// Stand-in for the Cast SDK's seek tooltip view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class i0_2 extends UIController {
    public final Object[] parts;

    public i0_2(android.widget.RelativeLayout view, com.google.android.gms.cast.framework.media.widget.CastSeekBar seekBar, Object state) {
        parts = new Object[]{view, seekBar, state};
    }
}
