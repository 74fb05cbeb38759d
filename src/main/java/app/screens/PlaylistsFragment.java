/*
 * Lists the playlists stored in FavoritesDb, putting a built-in entry at the top when the ok
 * preference is true. That entry's flag is true only when none of the stored playlists is enabled.
 * Clicks on the floating button go to a ClickHandler of kind 13.
 */
package app.screens;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.PlaylistAdapter;
import db.FavoritesDb;
import app.media.Bookmark;
import app.ui.ClickHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Iterator;

import live.plpro.App;
import live.plpro.R;

public class PlaylistsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean hasEnabled;
        View inflate = layoutInflater.inflate(R.layout.fragment_playlists, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        View view = (FloatingActionButton) inflate.findViewById(R.id.fab);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Read afresh from the database each time the view is created.
        ArrayList<Bookmark> playlists = FavoritesDb.getInstance(getActivity()).getPlaylists();
        FragmentActivity activity = getActivity();
        RecyclerView.Adapter playlistAdapter = new PlaylistAdapter(playlists, activity);
        recyclerView.setAdapter(playlistAdapter);
        SharedPreferences prefs = App.instance.getPrefs();
        prefs.getBoolean("listaPrincipal", false);
        Iterator<Bookmark> it = playlists.iterator();
        // Stops at the first enabled playlist. hasEnabled is reset at the start of each pass, so
        // it ends true only on that break. For example, playlists that are disabled then enabled
        // give true, and the built-in entry is created with false; an empty list gives false.
        while (true) {
            hasEnabled = false;
            if (!it.hasNext()) {
                break;
            } else if (it.next().enabled) {
                hasEnabled = true;
                break;
            }
        }
        if (prefs.getBoolean("ok", false)) {
            // Inserted at index 0, so it is shown above the stored playlists.
            playlists.add(0, new Bookmark(0, "PL Pro", "PL Pro", !hasEnabled));
        }
        // The insertion happens after the adapter was built, so the adapter is told to rebind its
        // rows.
        playlistAdapter.notifyDataSetChanged();
        recyclerView.setFocusable(true);
        recyclerView.requestFocus();
        view.setOnClickListener(new ClickHandler(this, 13));
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
