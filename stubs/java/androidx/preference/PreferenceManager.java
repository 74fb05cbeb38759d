// Stand-in for androidx.preference.PreferenceManager: the shared preferences a settings screen reads and writes.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    final Context context;
    /** Name of the preference file. */
    public String mSharedPreferencesName;
    /** The preference file once opened. */
    public SharedPreferences mSharedPreferences;
    /** While set, edits collect in the editor and are not applied. */
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    /** The shown screen. */
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    SharedPreferences prefs() {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(mSharedPreferencesName != null ? mSharedPreferencesName : context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return prefs().edit();
        }
        if (mEditor == null) {
            mEditor = prefs().edit();
        }
        return mEditor;
    }

    void done(SharedPreferences.Editor editor) {
        if (!mNoCommit) {
            editor.apply();
        }
    }
}
