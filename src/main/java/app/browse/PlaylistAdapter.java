/*
 * Shows Bookmark playlists as item_playlist rows through PlaylistViewHolder. The activity and the
 * list are shared with the holder's listeners, which return a chosen playlist, open FavoritesDb,
 * show toasts and edit this same list. Their changes appear after notifyDataSetChanged.
 */
package app.browse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.plpro.R;
import app.media.Bookmark;

public final class PlaylistAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List playlists;

    public PlaylistAdapter(ArrayList items, androidx.fragment.app.FragmentActivity activity) {
        this.playlists = items;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Bookmark playlist = (Bookmark) this.playlists.get(i);
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        // The holder keeps the bound Bookmark so its listeners act on the playlist it currently
        // shows, not on the one it first displayed.
        playlistViewHolder.playlist = playlist;
        playlistViewHolder.nameText.setText(playlist.title);
        playlistViewHolder.urlText.setText(playlist.url);
        playlistViewHolder.icon.setImageResource(R.drawable.m3u_icon);
        // The radio button mirrors the enabled flag, which the set-default actions keep true only
        // for the chosen id.
        playlistViewHolder.selectedRadio.setChecked(playlist.enabled);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = android.support.v4.media.session.f_2.inflate(parent, R.layout.item_playlist, parent, false);
        return new PlaylistViewHolder(this, view);
    }


    @Override
    public int getItemCount() {
        return this.playlists.size();
    }
}
