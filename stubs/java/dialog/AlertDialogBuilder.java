// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package dialog;

import android.content.Context;

public class AlertDialogBuilder extends alert.AlertDialog2 {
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
    public AlertDialogBuilder setPositiveButton(int resId, android.content.DialogInterface.OnClickListener listener) {
        super.setPositiveButton(resId, listener);
        return this;
    }
}
