// Stand-in for the Cast SDK's media button click handler (obfuscated; 0 mute, 2 next, 3 previous, 5 captions): there is no queue, volume or caption track on the stand-in receiver, so a click changes nothing.
package x5;

import android.view.View;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class d_2 implements View.OnClickListener {
    public final UIMediaController controller;
    public final int kind;

    public d_2(UIMediaController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
