// Stand-in for the Cast SDK's CastSeekBar: a plain view holding its listener a_9.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CastSeekBar extends View {
    public Object a_9;

    public CastSeekBar(Context context) {
        super(context);
    }

    public CastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
