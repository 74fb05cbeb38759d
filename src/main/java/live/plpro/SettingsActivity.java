/*
 * Hosts the app settings. The activity places one GeneralPreferenceFragment in its settings
 * container and shows an up arrow that finishes it. The fragment inflates its preference XML into
 * the shared preferences file "pref" and sets the result as its root screen. It then attaches a
 * SettingsCallback to each preference it finds, each with its own role number. The forceTvMode
 * switch is hidden instead when TV mode is on while Config.forceTvMode is off.
 */
package live.plpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.activity.d_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import app.dispatch.MultiRoleDispatcher;
import app.listeners.SettingsCallback;

import com.google.android.gms.internal.measurement.AppState;

import config.Config;


public class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppState.applyTheme("", this, false);

        setContentView(R.layout.settings_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A BackStackRecord is the concrete fragment transaction; replace puts the fragment
            // into R.id.settings with no tag.
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            transaction.replace(R.id.settings, new GeneralPreferenceFragment(), null);
            transaction.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, which onOptionsItemSelected handles by finishing the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The activity finishes, yet false is returned, so the item is not reported as
            // consumed.
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment showing the general preferences.
     */
    public static class GeneralPreferenceFragment extends PreferenceFragmentCompat {

        public static final int DEFAULT_CODE = 0;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            PreferenceManager preferenceManager = this.mPreferenceManager;
            // Clearing the cached SharedPreferences makes the manager open the file again under
            // the new name on next use.
            preferenceManager.mSharedPreferencesName = "pref";
            preferenceManager.mSharedPreferences = null;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = this.requireContext();
            // With mNoCommit set, defaults written during inflation and attachment collect in one
            // editor, which is applied once after attachment.
            preferenceManager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.pref_general);
            PreferenceScreen preferenceScreen;
            try {
                preferenceScreen = (PreferenceScreen) inflater.inflate(parser);
            } finally {
                parser.close();
            }
            // Attaching binds every preference to the manager, and that is where default values
            // may be written into the pending editor.
            preferenceScreen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                editor.apply();
            }
            // Reset so later preference changes are saved one at a time again.
            preferenceManager.mNoCommit = false;
            Object root;
            // A null key uses the whole screen; otherwise the key must name a nested
            // PreferenceScreen, and a missing key fails the instanceof check too, giving
            // IllegalArgumentException.
            if (rootKey == null) {
                root = preferenceScreen;
            } else {
                root = preferenceScreen.findPreference(rootKey);
                boolean isScreen = root instanceof PreferenceScreen;
                if (!isScreen) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }

            PreferenceScreen newRoot = (PreferenceScreen) root;
            PreferenceManager manager = this.mPreferenceManager;
            boolean changed;
            PreferenceGroup oldRoot = manager.mPreferenceScreen;
            // The root is replaced only when it differs, and changed records whether it was.
            if (newRoot != oldRoot) {
                if (oldRoot != null) {
                    oldRoot.onDetached();
                }
                manager.mPreferenceScreen = newRoot;
                changed = true;
            } else {
                changed = false;
            }
            // Once the fragment's views exist (mInitDone), message 1 asks the handler to bind the
            // new screen to the list; hasMessages keeps it from being queued twice.
            if (changed && newRoot != null) {
                this.mHavePrefs = true;
                if (this.mInitDone) {
                    Handler handler = this.mHandler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            // Each lookup returns null when the XML has no such key, which is why every listener
            // below is guarded.
            ListPreference tema = (ListPreference) this.findPreference("tema");
            ListPreference listOrder = (ListPreference) this.findPreference("listOrder");
            SwitchPreference disableIcons = (SwitchPreference) this.findPreference("disableIcons");
            EditTextPreference email = (EditTextPreference) this.findPreference("email");
            SwitchPreference forceTvMode = (SwitchPreference) this.findPreference("forceTvMode");

            if (tema != null) {
                // Each preference gets the same listener class, told apart by its role number from
                // 0 to 4.
                tema.setOnPreferenceChangeListener(new SettingsCallback(this, 0));
            }

            if (listOrder != null) {
                listOrder.setOnPreferenceChangeListener(new SettingsCallback(this, 1));
            }

            if (disableIcons != null) {
                disableIcons.setOnPreferenceChangeListener(new SettingsCallback(this, 2));
            }

            if (forceTvMode != null){
                // Hide the switch when TV mode comes from the device rather than from this setting
                if (Config.isTvMode() && !Config.forceTvMode){
                    // Visibility is changed on the field directly, so the adapter is notified by
                    // hand: removing the pending sync runnable before posting keeps at most one
                    // refresh queued.
                    if (forceTvMode.mVisible) {
                        forceTvMode.mVisible = false;

                        PreferenceGroupAdapter groupAdapter = forceTvMode.mListener;
                        if (groupAdapter != null) {
                            Handler handler = groupAdapter.mHandler;
                            d_2 syncRunnable = groupAdapter.mSyncRunnable;
                            handler.removeCallbacks(syncRunnable);
                            handler.post(syncRunnable);
                        }
                    }
                } else {
                    // The switch gets its listener only when it stays visible.
                    forceTvMode.setOnPreferenceChangeListener(new SettingsCallback(this, 3));
                }
            }

            if (email != null) {
                email.j = true;
                email.k = true;
                // The bind listener runs when the edit dialog's text field is bound, before the
                // user types.
                email.mOnBindEditTextListener = new MultiRoleDispatcher(15);
                email.setOnPreferenceChangeListener(new SettingsCallback(this, 4));
            }

        }
    }
}
