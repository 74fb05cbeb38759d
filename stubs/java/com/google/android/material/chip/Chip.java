// Stand-in for com.google.android.material.chip.Chip: a compact rounded button with an optional start icon.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class Chip extends Button {
    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public void setChipIconResource(int resId) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
