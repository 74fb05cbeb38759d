/*
 * Closes the dialog that a click came from, and the mode picks the few exceptions. Mode 11 hands
 * the clicked index to DlnaController.connect instead of dismissing, and modes 10 and 13 leave the
 * dialog untouched. Every other mode, including values outside 0 to 13, dismisses.
 */
package app.listeners;

import android.content.DialogInterface;

import dlna.DlnaController;

/**
 * Listener de dialogos que cierra el dialogo segun el mode.
 * El mode 11 pasa el indice elegido a DlnaController; 10 y 13 no hacen nada.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            // Mode 10, like mode 13, does nothing, so the click neither dismisses nor acts.
            case 10:
                break;
            case 11:
                // The clicked position is passed as given, and this branch never calls dismiss.
                DlnaController.getInstance().connect(which);
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
