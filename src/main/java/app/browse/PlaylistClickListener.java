/*
 * Handles taps on a playlist row. PlaylistViewHolder sets action 0 on the row and action 1 on its
 * radio button. Action 0 puts the holder's Bookmark into the activity's own intent as extra
 * "list", sets result code 101 and finishes the activity. Any other action makes that playlist the
 * default in FavoritesDb and updates the in-memory list to match.
 */
package app.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import db.FavoritesDb;
import app.media.Bookmark;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int action;
    public final PlaylistViewHolder holder;

    @Override
    public void onClick(View v) {
        int action = this.action;
        PlaylistViewHolder holder = this.holder;
        switch (action) {
            case 0:
                // Return the chosen playlist to the calling activity
                PlaylistAdapter adapter = holder.adapter;

                Intent result = adapter.activity.getIntent();
                result.putExtra("list", holder.playlist);
                Activity activity = adapter.activity;
                activity.setResult(101, result);
                activity.finish();
                return;
            default:
                // Make this playlist the default one
                PlaylistAdapter adapter2 = holder.adapter;
                final FavoritesDb db = FavoritesDb.getInstance(adapter2.activity);
                db.setDefaultList(holder.playlist.id);
                holder.playlist.enabled = true;
                // Only bookmarks whose id equals the chosen id stay enabled. For example, choosing
                // id 4 among ids 1, 4 and 7 leaves only 4 checked once notifyDataSetChanged
                // rebinds the radio buttons.
                for (Bookmark playlist : (List<Bookmark>) adapter2.playlists) {
                    playlist.enabled = playlist.id == holder.playlist.id;
                }
                adapter2.notifyDataSetChanged();
                // Id 0 also sets listaPrincipal to true in the "pref" shared preferences; other
                // ids leave that flag as it is.
                if (holder.playlist.id == 0) {
                    adapter2.activity.getSharedPreferences("pref", 0).edit().putBoolean("listaPrincipal", true).apply();
                }
                Toast.makeText(adapter2.activity, "Ahora : " + holder.playlist.title + " es la lista predeterminada.", Toast.LENGTH_LONG).show();
                return;
        }
    }

    public PlaylistClickListener(PlaylistViewHolder playlistViewHolder, int action) {
        this.action = action;
        this.holder = playlistViewHolder;
    }
}
