/*
 * Handles the two buttons of the long-press dialog that ItemLongClickListener builds for a
 * playlist row. Action 0 is the positive button. It stores the default in FavoritesDb, enables
 * only bookmarks with the chosen id, rebinds, sets listaPrincipal for id 0 and shows a toast. Any
 * other action is the negative button, disabled for saved playlists. It deletes the listas rows
 * whose lista_id equals the playlist id, then drops the Bookmark from the adapter's list and
 * rebinds.
 */
package app.browse;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import db.FavoritesDb;
import app.media.Bookmark;

public final class PlaylistDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PlaylistViewHolder holder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's which argument is ignored; the action fixed at construction decides.
        int i = this.action;
        PlaylistViewHolder playlistViewHolder = this.holder;
        switch (i) {
            case 0:
                PlaylistAdapter playlistAdapter = playlistViewHolder.adapter;
                FavoritesDb db = FavoritesDb.getInstance(playlistAdapter.activity);
                db.setDefaultList(playlistViewHolder.playlist.id);
                playlistViewHolder.playlist.enabled = true;
                for (Bookmark bookmark : (List<Bookmark>) playlistAdapter.playlists) {
                    bookmark.enabled = bookmark.id == playlistViewHolder.playlist.id;
                }
                playlistAdapter.notifyDataSetChanged();
                if (playlistViewHolder.playlist.id == 0) {
                    playlistAdapter.activity.getSharedPreferences("pref", 0).edit().putBoolean("listaPrincipal", true).apply();
                }
                Toast.makeText(playlistAdapter.activity, "Ahora : " + playlistViewHolder.playlist.title + " es la lista predeterminada.", Toast.LENGTH_LONG).show();
                break;
            default:
                PlaylistAdapter adapter = playlistViewHolder.adapter;
                db = FavoritesDb.getInstance(adapter.activity);
                db.open();
                db.database.delete("listas", "lista_id=?", new String[]{Integer.toString(playlistViewHolder.playlist.id)});
                // List.remove(Object) removes the first element that is equal by equals, so the
                // row disappears once notifyDataSetChanged runs.
                adapter.playlists.remove(playlistViewHolder.playlist);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public PlaylistDialogListener(PlaylistViewHolder playlistViewHolder, int action) {
        this.action = action;
        this.holder = playlistViewHolder;
    }
}
