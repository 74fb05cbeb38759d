package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import ui2.UpdateDialogService;

public final class ReloadClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int requestCode;
    public final String title;
    public final String message;
    public final boolean cancelable;

    public ReloadClickListener(Activity context, int requestCode, String title, String message, boolean cancelable) {
        this.context = context;
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new UpdateDialogService(context, requestCode, title, message, cancelable);
    }
}
