// Stand-in for androidx.appcompat.app.AlertDialog under a readable name.
package e;

import android.content.Context;

public class AlertDialog2 extends q_2 {
    public AlertDialog2(Context context, int theme) {
        super(context, theme);
    }
}
