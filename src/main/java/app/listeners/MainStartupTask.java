package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.r1_2;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

/**
 * Runs one of three startup steps chosen by mode. Mode 0 clears the pending-exit flag, mode 1
 * builds the cast overlay, and any other value shows the one-time DLNA hint.
 */
public final class MainStartupTask implements Runnable{
    public final int mode;
    public final MainActivity activity;
    public MainStartupTask(MainActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0: activity.exitPending = false;break;
            case 1:
                IntroductoryOverlay.Builder overlayBuilder = new IntroductoryOverlay.Builder(activity, activity.mediaRouteItem);
                overlayBuilder.titleText = "Tienes un dispositivo disponible para enviar videos";
                overlayBuilder.overlayColor = ((Activity) overlayBuilder.activity).getResources().getColor(R.color.colorPrimary);
                overlayBuilder.showOnce = true;
                // Mode 6 matches no case in MainActivityCallbacks, so that listener runs its
                // default branches.
                overlayBuilder.dismissListener = new MainActivityCallbacks(activity, 6);
                c5_2.a(r1_2.INSTRUCTIONS_VIEW);
                new com.google.android.gms.internal.cast.j_2(overlayBuilder);
                break;
            default:

                // The one-time hint on the DLNA button (the tap-target prompt library's place):
                // shown only when the action_dlna view exists in the current layout.
                if (activity.findViewById(R.id.action_dlna) != null) {
                    Toast.makeText(activity, activity.getString(R.string.dlna_showcase_title) + "\n"
                            + activity.getString(R.string.dlna_showcase_text), Toast.LENGTH_LONG).show();
                }
                // Written on every run of this branch, even when no prompt was shown.
                App.instance.getPrefs().edit().putBoolean("dlna_showcase",true).apply();
        }
    }
}
