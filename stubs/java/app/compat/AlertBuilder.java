// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package app.compat;

import android.content.Context;

public class AlertBuilder extends e.p_2 {
    public AlertBuilder(Context context) {
        super(context);
    }

    public AlertBuilder(Context context, int theme) {
        super(context, theme);
    }
}
