// Stand-in for the Cast SDK's seek bar view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

public class v_2 extends x5.a_2 {
    public final Object[] parts;

    public v_2(com.google.android.gms.cast.framework.media.widget.CastSeekBar view, Object state) {
        parts = new Object[]{view, state};
    }
}
