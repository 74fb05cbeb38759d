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


public abstract class PreferenceFragmentCompat extends Fragment {
    static final int MSG_BIND_PREFERENCES = 1;
    public PreferenceManager mPreferenceManager;
    /** A screen is set. */
    public boolean mHavePrefs;
    /** The view exists. */
    public boolean mInitDone;
    /** Message 1 binds the screen to the list. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_BIND_PREFERENCES) {
            bindPreferences();
        }
        return true;
    });
    LinearLayout list;

    /** Fills the screen, for the given nested screen key or null. */
    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    public Preference findPreference(String key) {
        return mPreferenceManager == null || mPreferenceManager.mPreferenceScreen == null ? null : mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(requireContext());
        Bundle args = getArguments();
        onCreatePreferences(savedInstanceState, args == null ? null : args.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView over a plain LinearLayout stands in for androidx's RecyclerView, so every
        // row is built at once.
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInitDone = true;
        if (mHavePrefs) {
            bindPreferences();
        }
    }

    @Override
    public void onDestroyView() {
        // The screen's onDetached is not called here, unlike androidx's onDestroyView.
        mHandler.removeMessages(MSG_BIND_PREFERENCES);
        mInitDone = false;
        list = null;
        super.onDestroyView();
    }

    void bindPreferences() {
        PreferenceScreen screen = mPreferenceManager.mPreferenceScreen;
        if (screen != null && list != null) {
            new PreferenceGroupAdapter(screen, list).updatePreferences();
        }
    }
}
