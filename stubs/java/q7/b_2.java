// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (obfuscated), an AlertDialog builder.
package q7;

import android.content.Context;

public class b_2 extends e.p_2 {
    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public b_2 setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
