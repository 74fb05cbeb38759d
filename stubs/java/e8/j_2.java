// Stand-in for Snackbar.SnackbarLayout (Material, obfuscated): the snackbar's dark rounded box; child 0 is its content.
package e8;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class j_2 extends FrameLayout {
    public j_2(Context context) {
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
