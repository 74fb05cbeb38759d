package app.listeners;

import live.plpro.SettingsActivity;

/**
 * Callback de preferencias de SettingsActivity; el mode distingue la instancia.
 */
public final class SettingsCallback implements r3.m_2 {

    public final int mode;
    public final SettingsActivity.GeneralPreferenceFragment owner;

    public SettingsCallback(SettingsActivity.GeneralPreferenceFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
