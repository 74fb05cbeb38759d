/*
 * Lets every preference change be saved by returning true. For instances built with mode 0 or 3,
 * it also sets the settings activity's result to 102, so the caller learns that one of those
 * preferences changed.
 */
package app.listeners;

import androidx.preference.Preference;

import live.plpro.SettingsActivity;

/**
 * Callback de preferencias de SettingsActivity; el mode distingue la instancia. Every value is
 * stored; a new theme (0) or TV mode (3) answers 102, so MainActivity recreates.
 */
public final class SettingsCallback implements Preference.OnPreferenceChangeListener {

    public final int mode;
    public final SettingsActivity.GeneralPreferenceFragment owner;

    public SettingsCallback(SettingsActivity.GeneralPreferenceFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((mode == 0 || mode == 3) && owner.getActivity() != null) {
            owner.getActivity().setResult(102);
        }
        return true;
    }
}
