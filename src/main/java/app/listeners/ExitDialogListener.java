/*
 * Carries out the confirming click of an exit-type dialog on the object the caller passed as
 * target. That object must be of the type the mode expects, or the cast throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;

import app.screens.NewPlaylistFragment;
import dlna.DlnaController;
import live.plpro.ListasActivity;

/**
 * Listener de dialogos de salida. Diferencia por mode:
 *  - 0 = cierra ListasActivity.
 *  - 1 = cierra la activity de NewPlaylistFragment con resultado 100 y "ok" = false.
 *  - otro = desconecta DlnaController.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode; // 0 = ListasActivity, 1 = NewPlaylistFragment, otro = DlnaController.disconnect
    public ExitDialogListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((ListasActivity) target).finish();
                break;
            case 1:
                // The result code 100 and the extra ok set to false go back to whatever started
                // the hosting activity; a detached fragment does nothing.
                NewPlaylistFragment fragment = (NewPlaylistFragment) target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getIntent().putExtra("ok", false);
                    fragment.getActivity().setResult(100, fragment.getActivity().getIntent());
                    fragment.getActivity().finish();
                }
                break;
            // Any mode other than 0 and 1 treats target as a DlnaController.
            default:
                ((DlnaController) target).disconnect();
                break;
        }
    }
}
