/*
 * Dialog button handler that either finishes the hosting screen or only dismisses the dialog,
 * chosen by a flag fixed at construction. With the flag set, host must be an Activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final boolean finishActivity;
    public final Context host;

    public DismissClickListener(Context host, boolean finishActivity) {
        this.finishActivity = finishActivity;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (finishActivity) {
            ((Activity) host).finish();
        } else {
            dialog.dismiss();
        }
    }
}
