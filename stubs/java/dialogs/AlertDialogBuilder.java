// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package dialogs;

import android.content.Context;

public class AlertDialogBuilder extends appcompat.CompatAlertDialogBuilder {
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
    public AlertDialogBuilder setNegativeButton(int resId, android.content.DialogInterface.OnClickListener listener) {
        super.setNegativeButton(resId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int resId, android.content.DialogInterface.OnClickListener listener) {
        super.setPositiveButton(resId, listener);
        return this;
    }
}
