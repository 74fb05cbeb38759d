// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package dialogs;

import android.content.Context;

public class AlertDialog2 extends e.p_2 {
    public AlertDialog2(Context context) {
        super(context);
    }

    public AlertDialog2(Context context, int theme) {
        super(context, theme);
    }
}
