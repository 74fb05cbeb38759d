/*
 * Receives the result of an ad that an ActivationActivity button requested and turns it into the
 * next step. When the ad finishes, ActivationActivity.activate runs with the stored code and
 * button, whether or not the ad was completed; when the ad fails, the no-ad dialog is shown. The
 * listener keeps its four constructor values and holds no other state.
 */
package app.listeners;

import android.widget.Button;

import app.ads.ResultListener;
import live.plpro.ActivationActivity;

/**
 * Callback del anuncio pedido por los botones de ActivationActivity.
 * Al completar activa con el codigo dado; en error muestra el dialogo sin anuncio.
 */
public final class ActivationCallback implements ResultListener {

    public final ActivationActivity activity;
    public final int activationCode;
    public final Button buttonText;
    public final int mode;

    public ActivationCallback(ActivationActivity activity, int activationCode, Button buttonText, int mode) {
        this.activity = activity;
        this.activationCode = activationCode;
        this.buttonText = buttonText;
        this.mode = mode;
    }

    @Override
    public void onComplete(boolean completed) {
        // Both branches make the same call, so mode does not change behaviour here, and the
        // completed flag is never read.
        switch (mode) {
            case 0:
                ActivationActivity.activate(activationCode, buttonText, activity);
                break;
            default:
                ActivationActivity.activate(activationCode, buttonText, activity);
                break;
        }
    }

    @Override
    public void onError() {
        // As in onComplete, every mode value leads to the same no-ad dialog.
        switch (mode) {
            case 0:
                ActivationActivity.showNoAdDialog(activity);
                break;
            default:
                ActivationActivity.showNoAdDialog(activity);
                break;
        }
    }
}
