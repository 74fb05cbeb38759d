/*
 * Handles a click on an activation button. It shows the loading text and disables the button so a
 * second request cannot start, then asks AdManager for an ad whose result goes to an
 * ActivationCallback that holds the same button.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import app.ads.AdManager;
import live.plpro.ActivationActivity;
import live.plpro.R;

/**
 * Listener de los botones de activacion de ActivationActivity.
 * Muestra "cargando" en el boton, lo deshabilita y pide el anuncio segun el mode:
 *  - 0 = anuncio "TVBox_Activation".
 *  - otro = anuncio "Interstitial_VOD".
 */
public final class ActivationClickListener implements View.OnClickListener {

    public final ActivationActivity activity;
    public final Button button;
    public final int mode; // 0 = TVBox_Activation, otro = Interstitial_VOD

    public ActivationClickListener(int mode, Button button, ActivationActivity activity) {
        this.activity = activity;
        this.button = button;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                button.setText(R.string.loading);
                button.setEnabled(false);
                // Mode 0 pairs a rewarded ad with activation code 1 and callback mode 0.
                AdManager.showRewardedAd(activity, "TVBox_Activation",
                        new ActivationCallback(activity, 1, button, 0));
                break;
            default:
                button.setText(R.string.loading);
                button.setEnabled(false);
                // Any other mode requests a Unity ad with activation code 2 and callback mode 1,
                // and the last argument is passed as true.
                AdManager.showUnityAd(activity, "Interstitial_VOD",
                        new ActivationCallback(activity, 2, button, 1), true);
                break;
        }
    }
}
