package app.listeners;

import android.content.DialogInterface;

import app.ads.AdManager;
import app.ads.ResultListener;

import live.plpro.MainActivity;

/**
 * Mode 0 finishes the activity. Any other mode dismisses the dialog first, then requests the
 * "Rewarded_Notification" Unity ad, whose result it takes: watching the ad is all that the
 * message asks, so the result changes nothing.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener, ResultListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0: String s = MainActivity.accentColorHex;
                activity.finish();break;
            default:
                String s2 = MainActivity.accentColorHex;
                activity.getClass();
                dialog.dismiss();
                AdManager.showUnityAd(activity, "Rewarded_Notification", this, false);
        }
    }

    @Override
    public final void onComplete(boolean success) {
    }

    @Override
    public final void onError() {
    }
}
