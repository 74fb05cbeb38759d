// Stand-in for the Cast SDK's UIController: a view binding that the media controller refreshes.
package com.google.android.gms.cast.framework.media.uicontroller;

public abstract class UIController {
    public void onMediaStatusUpdated() {
    }
}
