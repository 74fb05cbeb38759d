/*
 * Theme preference listener that sets the settings activity's result code and lets the change be
 * saved.
 */
package core;

import android.content.SharedPreferences;
import android.preference.Preference;

import live.plpro.Opciones;

/**
 * Theme preference of Opciones: the new theme is stored and, as in SettingsActivity, the screen
 * answers 102 so MainActivity recreates.
 */
public final class TemaChangeListener implements Preference.OnPreferenceChangeListener {

    public final Opciones.SettingsFragment owner;

    public TemaChangeListener(Opciones.SettingsFragment owner, SharedPreferences pref) {
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A fragment no longer attached to an activity skips the result code but still accepts the
        // change.
        if (owner.getActivity() != null) {
            owner.getActivity().setResult(102);
        }
        // Returning true lets the framework persist the chosen theme.
        return true;
    }
}
