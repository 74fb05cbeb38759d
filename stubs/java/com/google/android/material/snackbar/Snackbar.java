// Stand-in for com.google.android.material.snackbar.Snackbar: a short message with an optional action, shown at
// the bottom of the nearest CoordinatorLayout or content frame and removed after its duration.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Unlike Material, nothing queues snackbars, so several can show at once; none slides in, animates
 * out or can be swiped away, and there are no dismissal callbacks.
 */
public class Snackbar {
    /** The snackbar's dark rounded box; child 0 is its content. */
    public static class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(Context context) {
            super(context);
            GradientDrawable box = new GradientDrawable();
            box.setColor(0xFF323232);
            float dp = getResources().getDisplayMetrics().density;
            box.setCornerRadius(4 * dp);
            setBackground(box);
            setElevation(6 * dp);
            addView(new SnackbarContentLayout(context));
        }
    }

    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    public final SnackbarLayout view;
    final ViewGroup parent;
    final int duration;

    protected Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new SnackbarLayout(parent.getContext());
        content().getMessageView().setText(text);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int m = (int) (8 * parent.getResources().getDisplayMetrics().density);
        lp.setMargins(m, m, m, m);
        view.setLayoutParams(lp);
    }

    /** The CoordinatorLayout or content frame above the view that the snackbar is shown in. */
    protected static ViewGroup parentOf(View view) {
        ViewGroup fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof CoordinatorLayout) return (ViewGroup) v;
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return (ViewGroup) v;
                fallback = (ViewGroup) v;
            }
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        return fallback;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(parentOf(view), text, duration);
    }

    SnackbarContentLayout content() {
        return (SnackbarContentLayout) view.getChildAt(0);
    }

    public Snackbar setAction(int resId, View.OnClickListener listener) {
        // A null listener still shows the action here, and a click then throws; Material hides the
        // action instead.
        content().getActionView().setText(resId);
        content().getActionView().setVisibility(View.VISIBLE);
        content().getActionView().setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void show() {
        if (view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).a_7 != 0) {
            ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).gravity = ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).a_7;
        }
        if (view.getParent() == null) parent.addView(view);
        if (duration != LENGTH_INDEFINITE) view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    public void dismiss() {
        if (view.getParent() == parent) parent.removeView(view);
    }
}
