// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under another name.
package material;

import android.content.Context;

public class AlertBuilder extends dialogs.AlertDialog2 {
    public AlertBuilder(Context context) {
        super(context);
    }

    public AlertBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public AlertBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
