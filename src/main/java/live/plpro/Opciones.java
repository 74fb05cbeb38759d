/*
 * Settings screen: the activity applies the stored "tema" value, installs a toolbar with an Up
 * button and places SettingsFragment in content_frame. The fragment inflates pref_general into the
 * "pref" SharedPreferences file and attaches change listeners to the "tema" and "listOrder"
 * entries. Both classes open the same "pref" file, so whatever the fragment saves is what the
 * activity reads the next time it is created.
 */
package live.plpro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.AppState;

import core.OrdenListaChangeListener;
import core.TemaChangeListener;

public class Opciones extends AppCompatActivity {
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            PreferenceManager pm=getPreferenceManager();
            // The name must be set before addPreferencesFromResource, so the inflated preferences
            // read and write the "pref" file instead of the default one.
            pm.setSharedPreferencesName("pref");
            final SharedPreferences pref=pm.getSharedPreferences();

            addPreferencesFromResource(R.xml.pref_general);

            // The keys "tema" and "listOrder" must exist in pref_general, or the listener calls
            // throw NullPointerException.
            final Preference tema = findPreference("tema");
            tema.setOnPreferenceChangeListener(new TemaChangeListener(this, pref));
            final Preference ordenLista = findPreference("listOrder");
            ordenLista.setOnPreferenceChangeListener(new OrdenListaChangeListener(this, pref));
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = getSharedPreferences("pref",  MODE_PRIVATE);
        // Called before setContentView; "0" is the value passed when no "tema" entry has been
        // stored yet.
        AppState.applyTheme(pref.getString("tema","0"), this, false);

        setContentView(R.layout.activity_opciones);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace, not add, so content_frame holds only this new fragment even when the activity
        // is recreated with an earlier one already restored there.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button closes this screen, and the call still falls through to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
