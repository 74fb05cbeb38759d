// Stand-in for androidx.preference.PreferenceManager: the shared preferences a settings screen reads and writes.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    final Context context;
    /** Name of the preference file. */
    public String a_13;
    /** The preference file once opened. */
    public SharedPreferences a_14;
    /** While set, edits collect in the editor and are not applied. */
    public boolean a_10;
    public SharedPreferences.Editor a;
    /** The shown screen. */
    public PreferenceScreen a_5;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    SharedPreferences prefs() {
        if (a_14 == null) {
            a_14 = context.getSharedPreferences(a_13 != null ? a_13 : context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return a_14;
    }

    SharedPreferences.Editor editor() {
        if (!a_10) {
            return prefs().edit();
        }
        if (a == null) {
            a = prefs().edit();
        }
        return a;
    }

    void done(SharedPreferences.Editor editor) {
        if (!a_10) {
            editor.apply();
        }
    }
}
