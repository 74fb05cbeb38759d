// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated): the framework AlertDialog with access to its buttons.
package e;

import android.content.Context;
import android.widget.Button;

public class q_2 extends android.app.AlertDialog {
    /** The dialog's controller: its buttons once shown. */
    public final Controller a = new Controller();

    public static final class Controller {
        public Button positive;
        /** Negative button. */
        public Button b_6;
    }

    public q_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        a.positive = getButton(BUTTON_POSITIVE);
        a.b_6 = getButton(BUTTON_NEGATIVE);
    }
}
