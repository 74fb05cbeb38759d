// Stand-in for com.google.android.material.snackbar.SnackbarContentLayout: a snackbar's message and action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the message and a hidden borderless action in code, with white text and 12dp start
 * padding, where Material's class inflates its own layout.
 */
public class SnackbarContentLayout extends LinearLayout {
    final TextView message;
    final Button action;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context, null, android.R.attr.borderlessButtonStyle);
        action.setVisibility(GONE);
        addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMessageView() {
        return message;
    }

    public Button getActionView() {
        return action;
    }
}
