// Stand-in for TabLayout.Tab (Material, obfuscated): one tab with its text and position; the selected one is bold and opaque.
package g8;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class g_2 {
    public final TabLayout parent;
    public final TextView view;
    public int position = -1;

    public g_2(TabLayout parent) {
        this.parent = parent;
        view = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setFocusable(true);
        view.setClickable(true);
        view.setOnClickListener(v -> a());
        mark(false);
    }

    public g_2 setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public CharSequence getText() {
        return view.getText();
    }

    public int getPosition() {
        return position;
    }

    /** select. */
    public void a() {
        parent.selectTab(this);
    }

    public void mark(boolean selected) {
        view.setSelected(selected);
        view.setAlpha(selected ? 1f : 0.6f);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
