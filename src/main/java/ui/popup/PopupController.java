/*
 * Operations a popup exposes: show, dismiss, check visibility, get its list.
 */
package ui.popup;

import androidx.appcompat.widget.c2_2;

public interface PopupController {
    void dismiss();

    c2_2 getListView();

    boolean isShowing();

    void show();
}
