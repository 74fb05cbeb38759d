// Stand-in for androidx.preference.PreferenceGroupAdapter under a readable name: the rows shown for a preference group.
package preferences;

public abstract class PreferenceAdapter {
    /** Rebuilds the rows from the group's visible preferences. */
    public abstract void sync();
}
