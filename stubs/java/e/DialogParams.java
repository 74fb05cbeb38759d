// Stand-in for androidx.appcompat.app.AlertController.AlertParams under its readable field names.
package e;

import android.content.Context;

public class DialogParams extends l_2 {
    public CharSequence message;
    public CharSequence messageText;
    public CharSequence dialogText;
    public boolean cancelable = true;

    public DialogParams(Context context, int theme) {
        super(context, theme);
    }

    CharSequence text() {
        return message != null ? message : messageText != null ? messageText : dialogText != null ? dialogText : b_4;
    }
}
