// Stand-in for the Cast SDK's captions button view controller (obfuscated): holds its view; the stand-in receiver sends nothing for it to show.
package com.google.android.gms.internal.cast;

public class w_2 extends x5.a_2 {
    public final Object[] parts;

    public w_2(Object state, android.widget.ImageView view) {
        parts = new Object[]{state, view};
    }
}
