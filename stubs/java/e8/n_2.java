// Stand-in for com.google.android.material.snackbar.Snackbar (obfuscated); the work is done by snackbar.Snackbar.
package e8;

import android.view.View;

public class n_2 extends snackbar.Snackbar {
    /** Style attributes read by the real library; none here. */
    public static final int[] b = {};
    /** The snackbar view. */
    public final j_2 a_16;

    n_2(View anchor, CharSequence text, int duration) {
        super(parentOf(anchor), text, duration);
        a_16 = view;
    }

    /** make. */
    public static n_2 f(View view, CharSequence text, int duration) {
        return new n_2(view, text, duration);
    }

    /** setAction. */
    public n_2 g(int resId, View.OnClickListener listener) {
        setAction(resId, listener);
        return this;
    }

    /** show. */
    public void h() {
        show();
    }
}
