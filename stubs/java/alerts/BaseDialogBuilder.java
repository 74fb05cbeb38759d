// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package alerts;

import android.content.Context;

public class BaseDialogBuilder extends e.p_2 {
    public BaseDialogBuilder(Context context) {
        super(context);
    }

    public BaseDialogBuilder(Context context, int theme) {
        super(context, theme);
    }
}
