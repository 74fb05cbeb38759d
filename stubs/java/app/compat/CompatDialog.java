// Stand-in for androidx.appcompat.app.AlertDialog under another name.
package app.compat;

import android.content.Context;

public class CompatDialog extends e.q_2 {
    public CompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
