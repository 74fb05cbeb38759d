/*
 * Routes each click to one screen action chosen by the kind given at construction. The actions
 * are: opening an image, movie or series screen; loading episode links behind a blocking dialog;
 * switching the shown season; forwarding a tag choice; toggling the navigation drawer; opening the
 * new-playlist screen; going back; opening the pro web page; or seeking the player. Kinds 6
 * through 17 each have a branch, and any other kind does nothing. Several branches take their
 * Context from the app's current activity rather than from the clicked view.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.TvStreamsViewModel;
import app.ads.StartupHelper;
import app.ads.VideoPlayerManager;
import app.browse.CastViewHolder;
import app.browse.EpisodeAdapter;
import app.browse.EpisodeViewHolder;
import app.browse.FocusScrollAdapter;
import app.browse.ItemViewHolder;
import app.browse.ShowViewHolder;
import app.browse.MirrorLinkAdapter;
import app.browse.SeasonViewHolder;
import app.browse.MovieViewHolder;
import app.browse.TagSelectedListener;
import app.callbacks.EpisodeLinksCallback;
import app.media.CastMember;
import app.media.Episode;
import app.media.Link;
import app.media.Category;
import app.media.Movie;
import app.media.Show;
import app.media.Tag;
import app.screens.MoviesFragment;
import app.screens.NewPlaylistFragment;
import app.screens.PlaylistsFragment;
import app.screens.SeriesFragment;
import app.analytics.CallbackPair;
import app.tv.ui.ProFragment;

import live.plpro.App;
import live.plpro.ImagenActivity;
import live.plpro.MainActivity;
import live.plpro.MovieActivity;
import live.plpro.R;
import live.plpro.SerieActivity;

import screens.MediaListFragment;

/**
 * One listener for many views. The kind picks the branch, and the owner must be the type that
 * branch casts to.
 */
public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Object owner = this.owner;
    switch (kind) {
      case 6: {
        CastViewHolder holder = (CastViewHolder) owner;
        Context context = App.instance.currentActivity;
        CastMember cast = holder.castMember;

        // The poster link keeps the cast name and rewrites the photo URL by replacing every "w92"
        // with "w500", e.g. .../w92/p.jpg becomes .../w500/p.jpg.
        Link posterLink = new Link(
            cast.name,
            cast.photo.replace("w92", "w500")
        );

        Intent intent = new Intent(context, ImagenActivity.class);
        intent.putExtra("image", posterLink);
        context.startActivity(intent);
        break;
      }
      case 7: {
        MovieViewHolder holder = (MovieViewHolder) owner;
        Context context = view.getContext();
        // The item is read from the adapter at the holder's current adapter position, so it
        // reflects inserts and removals made since the row was bound.
        Movie movie = (Movie) holder.adapter.items.get(holder.getAdapterPosition());
        Intent intent = new Intent(context, MovieActivity.class);
        intent.putExtra("movie", movie);
        context.startActivity(intent);
        break;
      }
      case 8: {
        ShowViewHolder holder = (ShowViewHolder) owner;
        Context context = App.instance.currentActivity;
        Show show = (Show) holder.adapter.items.get(holder.getAdapterPosition());
        Intent intent = new Intent(context, SerieActivity.class);
        intent.putExtra("serie", show);
        context.startActivity(intent);
        break;
      }
      case 9: {
        EpisodeViewHolder holder = (EpisodeViewHolder) owner;
        EpisodeAdapter adapter = holder.adapter;
        Episode episode = (Episode) adapter.episodes.get(holder.getAdapterPosition());
        AlertDialog.Builder builder = new AlertDialog.Builder(App.instance.currentActivity, R.style.BlackDialog)
            .setTitle("Cargando");
        // Not cancelable, so back presses and outside touches can't dismiss the loading dialog;
        // the dialog is handed to the callback together with the holder and episode.
        builder.setCancelable(false);
        builder.setView(LayoutInflater.from(App.instance.currentActivity).inflate(R.layout.dialog_loading, null));
        Dialog dialog = builder.create();
        dialog.show();
        int season = episode.season;
        EpisodeLinksCallback callback = new EpisodeLinksCallback(holder, dialog, episode, 22, 0);
        // The request combines the series id and name stored on the adapter with the episode's
        // season, number and id.
        TvStreamsViewModel.fetchLinks(adapter.seriesId, adapter.seriesName, season, episode.number, episode.id, callback);
        break;
      }
      case 10: {
        SeasonViewHolder holder = (SeasonViewHolder) owner;
        MirrorLinkAdapter adapter = holder.adapter;
        // The old position is saved before it is overwritten, so that both the previously selected
        // row and the newly selected row are notified and redrawn.
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(previousPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The adapter callback must be a CallbackPair whose first is the SerieActivity and whose
        // second is the episode RecyclerView. The chosen season's items feed a new EpisodeAdapter
        // that replaces the list's adapter, and the list then takes focus.
        CallbackPair pair = (CallbackPair) adapter.callback;
        int pos = holder.getAdapterPosition();
        Category season = (Category) ((SerieActivity) pair.first).items.get(pos);
        Show show = ((SerieActivity) pair.first).serie;
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(
            show.id,
            season.items,
            show.name,
            show.banner
        );
        ((RecyclerView) pair.second).setAdapter(episodeAdapter);
        ((RecyclerView) pair.second).requestFocus();
        break;
      }
      case 11: {
        FocusScrollAdapter adapter = ((ItemViewHolder) owner).owner;
        TagSelectedListener listener = adapter.listener;
        // A tag click is forwarded only when both a listener and a tag are set; otherwise it is
        // ignored.
        if (listener != null) {
          Tag tag = adapter.tag;
          if (tag != null) {
            listener.onTagSelected(tag.id, tag.name);
          }
        }
        break;
      }
      case 12: {
        Fragment fragment = (MoviesFragment) owner;
        FragmentActivity activity = fragment.getActivity();
        // Only a MainActivity host has the drawer; the same click opens a closed drawer and closes
        // an open one.
        if (activity instanceof MainActivity) {
          DrawerLayout drawerLayout = ((MainActivity) activity).drawerLayout;
          if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
          } else {
            drawerLayout.open();
          }
        }
        break;
      }
      case 13: {
        Fragment fragment = (PlaylistsFragment) owner;
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // Replaces the content frame's fragment with a new playlist screen that gets an empty
        // "url" argument. The transaction is not added to the back stack, and commit schedules it
        // rather than running it at once.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        Fragment playlistFragment = new NewPlaylistFragment();
        Bundle args = new Bundle();
        args.putString("url", "");
        playlistFragment.setArguments(args);
        transaction.replace(R.id.content_frame, playlistFragment, null);
        transaction.commit();
        break;
      }
      case 14: {
        Fragment fragment = (SeriesFragment) owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
          DrawerLayout drawerLayout = ((MainActivity) activity).drawerLayout;
          if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
          } else {
            drawerLayout.open();
          }
        }
        break;
      }
      case 15: {
        Fragment fragment = (MediaListFragment) owner;
        FragmentActivity activity = fragment.getActivity();
        // Back is delegated to MainActivity; in any other host the click does nothing.
        if (activity instanceof MainActivity) {
          ((MainActivity) activity).onBackPressed();
        }
        break;
      }
      case 16: {
        Fragment fragment = (ProFragment) owner;
        // Opens the pro page on the domain held by StartupHelper through an ACTION_VIEW intent, so
        // any app that handles the URL, such as a browser, can show it.
        fragment.startActivity(
          new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://" + StartupHelper.domain + "/pro"))
        );
        break;
      }
      case 17: {
        ((VideoPlayerManager) owner).player.seekTo(5, 0L);
        break;
      }
    }
  }

  public ClickHandler(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
