// Stand-in for the Cast SDK's media button click handler (obfuscated; 0 mute, 2 next, 3 previous, 5 captions): there is no queue, volume or caption track on the stand-in receiver, so a click changes nothing.
package x5;

import android.view.View;

public class d_2 implements View.OnClickListener {
    public final b_2 controller;
    public final int kind;

    public d_2(b_2 controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
