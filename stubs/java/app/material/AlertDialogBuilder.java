// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under another name.
package app.material;

import android.content.Context;

public class AlertDialogBuilder extends app.compat.AlertDialog2 {
    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
