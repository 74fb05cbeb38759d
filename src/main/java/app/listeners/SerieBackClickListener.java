/*
 * Sends a click on either back button of SerieActivity to its onBackPressed. Both mode values run
 * the same call, so mode only tells the instances apart.
 */
package app.listeners;

import android.view.View;

import live.plpro.SerieActivity;

/**
 * Listener de los botones de retroceso de SerieActivity; ambos modes vuelven atras.
 */
public final class SerieBackClickListener implements View.OnClickListener {

    public final SerieActivity activity;
    public final int mode;

    public SerieBackClickListener(SerieActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
