// Stand-in for androidx.appcompat.app.AlertDialog under the name MainActivity uses.
package appcompat;

import android.content.Context;

public class CompatAlertDialog extends app.compat.CompatAlertDialog {
    public CompatAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
