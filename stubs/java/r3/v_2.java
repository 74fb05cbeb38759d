// Stand-in for androidx.preference.PreferenceGroupAdapter (obfuscated): one row per visible preference of a group.
package r3;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.activity.d_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

public class v_2 extends preferences.PreferenceAdapter {
    final PreferenceGroup group;
    final LinearLayout list;
    public final Handler a_9 = new Handler(Looper.getMainLooper());
    /** Posted to resync after a preference changed. */
    public final d_2 a = new d_2(this, 14);

    public v_2(PreferenceGroup group, LinearLayout list) {
        this.group = group;
        this.list = list;
    }

    @Override
    public void sync() {
        list.removeAllViews();
        add(group);
    }

    void add(PreferenceGroup g) {
        for (Preference p : g.children()) {
            p.a_16 = this;
            if (!p.g) {
                continue;
            }
            list.addView(p.row(list.getContext()));
            if (p instanceof PreferenceGroup) {
                add((PreferenceGroup) p);
            }
        }
    }
}
