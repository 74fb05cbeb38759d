// Stand-in for androidx.preference.PreferenceGroup: a titled group of preferences (also PreferenceCategory).
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public void addPreference(Preference preference) {
        // The child is not attached to the manager here, while androidx attaches a child that is
        // added to an attached group.
        children.add(preference);
    }

    public List<Preference> children() {
        return children;
    }

    /** Finds a preference by key, here or in a nested group. */
    public Preference findPreference(String key) {
        // The group's own key is never checked, while androidx returns the group itself when its
        // key matches.
        for (Preference p : children) {
            if (key.equals(p.key)) {
                return p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Attaches the group and all its preferences to the manager. */
    public void onAttachedToHierarchy(PreferenceManager manager) {
        attach(manager);
        for (Preference p : children) {
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).onAttachedToHierarchy(manager);
            } else {
                p.attach(manager);
            }
        }
    }

    /** Detaches the group from its rows. */
    public void onDetached() {
        mListener = null;
        for (Preference p : children) {
            p.mListener = null;
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).onDetached();
            }
        }
    }
}
