// Stand-in for the Cast SDK's 30-second seek click handler (obfuscated; 0 forward, 1 rewind).
package x5;

import android.view.View;

public class e_2 implements View.OnClickListener {
    public final b_2 controller;
    public final int kind;

    public e_2(b_2 controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        v5.l_2 client = controller.client();
        if (client != null && client.h()) client.seek(client.b() + (kind == 0 ? 30000 : -30000));
    }
}
