// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package styled;

import android.content.Context;

public class AlertDialogBuilder extends alert.BaseDialogBuilder {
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
        return new alert.CompatDialog(context, theme);
    }

    @Override
    public alert.CompatDialog create() {
        return (alert.CompatDialog) super.create();
    }
}
