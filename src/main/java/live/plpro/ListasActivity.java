/*
 * Chooses one of two fragments from the intent and installs it in content_frame through a
 * BackStackRecord on the support fragment manager. The replace removes any fragment already there.
 * The transaction is committed without being added to the back stack.
 */
package live.plpro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.screens.NewPlaylistFragment;
import app.screens.PlaylistsFragment;

/**
 * The lists screen: the saved playlists, or with "agregar" the form that adds one (prefilled
 * with "url"). Its fragments set the result: 100 for an added list, 101 for a chosen one.
 */
public class ListasActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listas);
        Fragment fragment;
        if (getIntent().getBooleanExtra("agregar", false)) {
            fragment = new NewPlaylistFragment();
            Bundle args = new Bundle();
            // A missing "url" extra puts null under the key.
            args.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(args);
        } else {
            fragment = new PlaylistsFragment();
        }
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.replace(R.id.content_frame, fragment, null);
        transaction.commit();
    }
}
