// Stand-in for androidx.appcompat.app.AlertDialog.Builder under a readable name.
package e;

import android.content.Context;

public class DialogBuilder extends dialogs.AlertDialog2 {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }
}
