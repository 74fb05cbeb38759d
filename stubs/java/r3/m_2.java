// Stand-in for androidx.preference.Preference.OnPreferenceChangeListener (obfuscated).
package r3;

import androidx.preference.Preference;

public interface m_2 {
    /** Called before a new value is stored; false keeps the old one. */
    boolean onPreferenceChange(Preference preference, Object newValue);
}
