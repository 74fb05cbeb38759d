// Stand-in for androidx.appcompat.app.AlertDialog under another name; controller gives access to its buttons.
package app.compat;

import android.content.Context;

public class CompatAlertDialog extends CompatDialog {
    /** The dialog's button controller. */
    public final android.app.AlertDialog controller = this;

    public CompatAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
