// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under a readable name.
package q7;

import android.content.Context;

public class AlertDialogBuilder extends e.DialogBuilder {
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

    @Override
    protected e.q_2 newDialog(Context context, int theme) {
        return new e.AlertDialog2(context, theme);
    }

    @Override
    public e.AlertDialog2 create() {
        return (e.AlertDialog2) super.create();
    }
}
