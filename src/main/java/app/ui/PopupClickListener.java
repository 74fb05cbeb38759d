/*
 * Click listener bound to a PlayerPopup; whatever kind it was built with, each click calls
 * PlayerPopup.handleButtonClick for that popup.
 */
package app.ui;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerPopup popup;

    public PopupClickListener(PlayerPopup popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PlayerPopup popup = this.popup;
        // Kind 0 and every other kind take the same path.
        switch (kind) {
            case 0:
                PlayerPopup.handleButtonClick(popup);
                return;
            default:
                PlayerPopup.handleButtonClick(popup);
                return;
        }
    }
}
