// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name MainActivity uses.
package appcompat;

import android.content.Context;

public class CompatAlertDialogBuilder extends alerts.BaseDialogBuilder {
    public CompatAlertDialogBuilder(Context context) {
        super(context);
    }

    public CompatAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected e.q_2 newDialog(Context context, int theme) {
        return new CompatAlertDialog(context, theme);
    }

    @Override
    public CompatAlertDialog create() {
        return (CompatAlertDialog) super.create();
    }
}
