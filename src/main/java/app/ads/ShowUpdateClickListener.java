/*
 * Dialog button listener that keeps the update details and, on click, constructs an
 * UpdateDialogService from the stored context, version, title, download URL and finish flag. The
 * new instance is not kept, so its constructor has to do all the work. The which argument is
 * ignored, so every button this listener is attached to behaves the same.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import ui2.UpdateDialogService;

public final class ShowUpdateClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int version;
    public final String updateTitle;
    public final String downloadUrl;
    public final boolean finishActivity;

    public ShowUpdateClickListener(Activity context, int version, String updateTitle, String downloadUrl, boolean finishActivity) {
        this.context = context;
        this.version = version;
        this.updateTitle = updateTitle;
        this.downloadUrl = downloadUrl;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new UpdateDialogService(context, version, updateTitle, downloadUrl, finishActivity);
    }
}
