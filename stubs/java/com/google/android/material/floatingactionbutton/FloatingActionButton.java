// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: a round raised image button.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            round.setColor(a.getColor(0, Color.rgb(255, 64, 129)));
            a.recycle();
            setBackground(round);
        }
        setElevation(6 * getResources().getDisplayMetrics().density);
    }

    public void hide() {
        // Hides at once; Material animates it out.
        setVisibility(GONE);
    }
}
