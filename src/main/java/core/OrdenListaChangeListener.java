/*
 * Preference change listener that accepts every change without acting on it.
 */
package core;

import android.content.SharedPreferences;
import android.preference.Preference;

import live.plpro.Opciones;

/** List-order preference of Opciones: as in SettingsActivity, the new order is stored. */
public final class OrdenListaChangeListener implements Preference.OnPreferenceChangeListener {

    public OrdenListaChangeListener(Opciones.SettingsFragment owner, SharedPreferences pref) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference framework store the new value. The constructor keeps
        // neither of its arguments.
        return true;
    }
}
