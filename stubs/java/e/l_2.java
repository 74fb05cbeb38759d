// Stand-in for androidx.appcompat.app.AlertController.AlertParams (obfuscated): what an alert dialog is built from.
package e;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class l_2 {
    public final Context context;
    public final int theme;
    public CharSequence title;
    /** Message. */
    public CharSequence b_4;
    /** Cancelable. */
    public boolean a_16 = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    /** Negative button text and listener. */
    public CharSequence e;
    public DialogInterface.OnClickListener c;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public boolean singleChoice;
    public DialogInterface.OnClickListener itemListener;
    public View view;

    public l_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }
}
