// Stand-in for androidx.cardview.widget.CardView: a FrameLayout on a rounded, raised card background.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackgroundFloating});
            GradientDrawable card = new GradientDrawable();
            card.setColor(a.getColor(0, Color.DKGRAY));
            a.recycle();
            float dp = getResources().getDisplayMetrics().density;
            // The radius is fixed at 4dp, while AndroidX's CardView reads cardCornerRadius,
            // cardElevation and cardBackgroundColor from its attributes.
            card.setCornerRadius(4 * dp);
            setBackground(card);
            setElevation(2 * dp);
        }
    }
}
