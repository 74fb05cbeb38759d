// Stand-in for androidx.appcompat.app.AlertDialog.Builder under another name.
package app.dialogs;

import android.content.Context;

public class DialogBuilder extends app.compat.AlertBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public DialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }
}
