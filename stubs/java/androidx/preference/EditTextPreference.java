// Stand-in for androidx.preference.EditTextPreference: a text setting edited in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    public boolean j, k;
    /** Hook handed the dialog's text field. */
    public Object mOnBindEditTextListener;

    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    public EditTextPreference(Context context) {
        super(context);
    }

    String text() {
        return prefs().getString(key, defaultValue);
    }

    @Override
    CharSequence summary() {
        // Falls back to the stored text whenever no summary is set, which androidx does only with
        // its simple summary provider.
        return summary != null ? summary : text();
    }

    @Override
    void onClick() {
        // A plain AlertDialog here, not androidx's dialog fragment.
        EditText field = new EditText(context);
        field.setSingleLine();
        field.setText(text());
        if (mOnBindEditTextListener instanceof OnBindEditTextListener) {
            ((OnBindEditTextListener) mOnBindEditTextListener).onBindEditText(field);
        }
        new AlertDialog.Builder(context).setTitle(title).setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> change(field.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
