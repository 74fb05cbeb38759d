// Stand-in for the Cast SDK's device listener of the expanded controller (obfuscated): the stand-in receiver never changes device, so it is only registered.
package y5;

import android.app.Activity;

public class f_2 {
    public final Activity activity;
    public final int kind;

    public f_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
