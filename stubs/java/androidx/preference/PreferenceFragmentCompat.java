// Stand-in for androidx.preference.PreferenceFragmentCompat: a fragment listing the preferences of its screen.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import r3.v_2;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager a_5;
    /** A screen is set. */
    public boolean a_7;
    /** The view exists. */
    public boolean b;
    /** Message 1 binds the screen to the list. */
    public final Handler a_10 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bind();
        }
        return true;
    });
    LinearLayout list;

    /** Fills the screen, for the given nested screen key or null. */
    public abstract void h(String rootKey);

    /** Finds a preference by key. */
    public Preference g(String key) {
        return a_5 == null || a_5.a_5 == null ? null : a_5.a_5.x(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_5 = new PreferenceManager(requireContext());
        Bundle args = getArguments();
        h(args == null ? null : args.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        b = true;
        if (a_7) {
            bind();
        }
    }

    @Override
    public void onDestroyView() {
        a_10.removeMessages(1);
        b = false;
        list = null;
        super.onDestroyView();
    }

    void bind() {
        PreferenceScreen screen = a_5.a_5;
        if (screen != null && list != null) {
            new v_2(screen, list).sync();
        }
    }
}
