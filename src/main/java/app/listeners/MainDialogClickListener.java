/*
 * Handles a dialog button for MainActivity. Mode 0 finishes the activity. Any other mode dismisses
 * the dialog and shows the "Rewarded_Notification" Unity ad, with a CallbackDispatcher in mode 29
 * on the activity as its callback.
 */
package app.listeners;

import android.content.DialogInterface;

import app.ads.AdManager;
import app.callbacks.CallbackDispatcher;

import live.plpro.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener{
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0:
                activity.finish();break;
            default:
                dialog.dismiss();
                AdManager.showUnityAd(activity, "Rewarded_Notification", new CallbackDispatcher((Object) activity, 29), false);
        }
    }
}
