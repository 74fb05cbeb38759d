// Stand-in for androidx.appcompat.app.AlertController: its AlertParams, what an alert dialog is built from.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public final int mTheme;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public ListAdapter mAdapter;
        public int mCheckedItem = -1;
        public boolean mIsSingleChoice;
        public DialogInterface.OnClickListener mOnClickListener;
        public View mView;

        public AlertParams(Context context, int theme) {
            this.mContext = context;
            this.mTheme = theme;
        }
    }
}
