// Stand-in for androidx.preference.ListPreference: a setting chosen from a list; the summary shows the choice.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    CharSequence[] entries, values;

    public ListPreference(Context context) {
        super(context);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        entries = array(attrs, "entries");
        values = array(attrs, "entryValues");
    }

    int selected() {
        String value = prefs().getString(key, defaultValue);
        return values == null || value == null ? -1 : Arrays.asList(values).indexOf(value);
    }

    @Override
    CharSequence summary() {
        int i = selected();
        CharSequence entry = i >= 0 && entries != null ? entries[i] : null;
        if (summary == null) {
            // Shows the chosen entry when no summary is set, which androidx does only with its
            // simple summary provider.
            return entry;
        }
        return summary.toString().contains("%s") ? String.format(summary.toString(), entry == null ? "" : entry) : summary;
    }

    @Override
    void onClick() {
        new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(entries, selected(), (dialog, which) -> {
                    dialog.dismiss();
                    change(values[which].toString());
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
