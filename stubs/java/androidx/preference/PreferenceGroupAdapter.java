// Stand-in for androidx.preference.PreferenceGroupAdapter: one row per visible preference of a group.
package androidx.preference;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.activity.d_2;

public class PreferenceGroupAdapter {
    final PreferenceGroup group;
    final LinearLayout list;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Posted to resync after a preference changed. */
    public final d_2 mSyncRunnable = new d_2(this, 14);

    public PreferenceGroupAdapter(PreferenceGroup group, LinearLayout list) {
        this.group = group;
        this.list = list;
    }

    /** Rebuilds the rows from the group's visible preferences. */
    public void updatePreferences() {
        // Rebuilds every row at once, while androidx posts a resync and diffs the RecyclerView
        // items.
        list.removeAllViews();
        add(group);
    }

    void add(PreferenceGroup g) {
        for (Preference p : g.children()) {
            p.mListener = this;
            if (!p.mVisible) {
                continue;
            }
            list.addView(p.row(list.getContext()));
            if (p instanceof PreferenceGroup) {
                add((PreferenceGroup) p);
            }
        }
    }
}
