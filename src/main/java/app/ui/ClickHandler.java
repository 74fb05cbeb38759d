package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t0_2;
import androidx.recyclerview.widget.u0;

import app.ads.LinkRepository;
import app.ads.StartupHelper;
import app.ads.VideoPlayerManager;
import app.browse.CastViewHolder;
import app.browse.EpisodeAdapter;
import app.browse.EpisodeViewHolder;
import app.browse.FocusScrollAdapter;
import app.browse.ItemViewHolder;
import app.browse.MovieViewHolder;
import app.browse.SeasonAdapter;
import app.browse.SeasonViewHolder;
import app.browse.SerieViewHolder;
import app.browse.TagListener;
import app.callbacks.LinksCallback;
import app.compat.AlertBuilder;
import app.dialogs.DialogBuilder;
import app.listeners.TagSelectionHandler;
import app.media.CastMember;
import app.media.Episode;
import app.media.Link;
import app.media.Movie;
import app.media.Season;
import app.media.Show;
import app.media.Tag;
import app.overlay.OverlayController;
import app.player.BasePlayer;
import app.player.Player;
import app.player.TrackSelectionParametersBuilder;
import app.player.exo.PlayerImpl;
import app.player.selection.SelectorParameters;
import app.player.selection.SelectorParametersBuilder;
import app.screens.MoviesFragment;
import app.screens.NewPlaylistFragment;
import app.screens.PlaylistsFragment;
import app.screens.SeriesFragment;
import app.screens.SubPageFragment;
import app.support.CallbackPair;
import app.textfield.ClearTextIconHandler;
import app.textfield.DropdownIconHandler;
import app.textfield.PasswordToggleHandler;
import app.tv.ui.ProFragment;

import live.plpro.App;
import live.plpro.ImagenActivity;
import live.plpro.MainActivity;
import live.plpro.MovieActivity;
import live.plpro.R;
import live.plpro.SerieActivity;

/**
 * One listener for many views. The kind picks the branch, and the owner must be the type that
 * branch casts to. Any kind above 17 treats the owner as an OverlayController.
 */
public final class ClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    Object owner = this.owner;
    switch (kind) {
      case 0: {
        PlayerPopup popup = ((TrackSelectionAdapter) owner).popup;
        Player player = popup.player;
        // Acts only when a player exists and reports command 29. Otherwise the click does nothing
        // and the window stays open.
        if (player != null && ((BasePlayer) player).isCommandAvailable(29)) {
          SelectorParameters parameters = ((PlayerImpl) popup.player).getTrackSelectionParameters();
          Player target = popup.player;
          SelectorParametersBuilder builder = new SelectorParametersBuilder(parameters);
          // Clearing the type 1 overrides and re-enabling the type hands the choice back to the
          // selector.
          builder.clearOverridesOfType(1);
          builder.enableTrackType(1);
          SelectorParameters parametersSelectAuto = builder.build();
          ((PlayerImpl) target).setTrackSelectionParameters(parametersSelectAuto);
          String autoLabel = popup.getResources().getString(R.string.exo_track_selection_auto);
          // Row 1 is the one that case 1 opens the audio track list from.
          popup.settingsAdapter.subTexts[1] = autoLabel;
          popup.settingsWindow.dismiss();
        }
        break;
      }
      case 1: {
        SettingsViewHolder holder = (SettingsViewHolder) owner;
        // Position 0 opens speed, position 1 opens audio tracks, and any other row just closes the
        // window.
        int position = holder.c();
        PlayerPopup popup = holder.popup;
        View anchor = popup.settingsButton;
        if (position == 0) {
          popup.displaySettingsWindow(popup.speedAdapter, anchor);
        } else if (position == 1) {
          popup.displaySettingsWindow(popup.audioTrackAdapter, anchor);
        } else {
          popup.settingsWindow.dismiss();
        }
        break;
      }
      case 2: {
        PlayerPopup popup = ((TrackSelectionAdapter) owner).popup;
        Player player = popup.player;
        if (player != null && ((BasePlayer) player).isCommandAvailable(29)) {
          SelectorParameters parameters = ((PlayerImpl) popup.player).getTrackSelectionParameters();
          Player target = popup.player;
          SelectorParametersBuilder builder = new SelectorParametersBuilder(parameters);
          builder.clearOverridesOfType(3);
          ((TrackSelectionParametersBuilder) builder).ignoredTextSelectionFlags = -3;
          SelectorParameters updated = builder.build();
          ((PlayerImpl) target).setTrackSelectionParameters(updated);
          popup.settingsWindow.dismiss();
        }
        break;
      }
      case 3: {
        ClearTextIconHandler controller = (ClearTextIconHandler) owner;
        EditText editText = controller.editText;
        if (editText != null) {
          // getText may return null. The clear icon is refreshed whether or not text was cleared.
          Editable editable = editText.getText();
          if (editable != null) {
            editable.clear();
          }
          controller.refreshClearIcon();
        }
        break;
      }
      case 4: {
        DropdownIconHandler controller = (DropdownIconHandler) owner;
        controller.onEndIconClicked();
        break;
      }
      case 5: {
        PasswordToggleHandler controller = (PasswordToggleHandler) owner;
        EditText editText = controller.editText;
        if (editText != null) {
          // The selection end is saved before swapping the transformation method so the cursor
          // position survives the swap. It is restored only when non-negative.
          int selection = editText.getSelectionEnd();
          EditText editText2 = controller.editText;
          boolean isPassword = editText2 != null && editText2.getTransformationMethod() instanceof PasswordTransformationMethod;
          if (isPassword) {
            controller.editText.setTransformationMethod(null);
          } else {
            controller.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          if (selection >= 0) {
            controller.editText.setSelection(selection);
          }
          controller.refreshToggleIcon();
        }
        break;
      }
      case 6: {
        CastViewHolder controller = (CastViewHolder) owner;
        // Cases 6, 8 and 9 start activities from App's current activity; case 7 uses the view's
        // context.
        Context context = App.instance.currentActivity;
        CastMember cast = controller.cast;

        Link posterLink = new Link(
            cast.name,
            cast.imagePath.replace("w92", "w500")
        );

        Intent intent = new Intent(context, ImagenActivity.class);
        intent.putExtra("image", posterLink);
        context.startActivity(intent);
        break;
      }
      case 7: {
        MovieViewHolder controller = (MovieViewHolder) owner;
        Context context = view.getContext();
        // The item at the holder's position is passed under the key "movie".
        Movie movie = (Movie) controller.adapter.items.get(controller.c());
        Intent intent = new Intent(context, MovieActivity.class);
        intent.putExtra("movie", movie);
        context.startActivity(intent);
        break;
      }
      case 8: {
        SerieViewHolder controller = (SerieViewHolder) owner;
        controller.c();
        Context context = App.instance.currentActivity;
        Show show = (Show) controller.adapter.items.get(controller.c());
        Intent intent = new Intent(context, SerieActivity.class);
        intent.putExtra("serie", show);
        context.startActivity(intent);
        break;
      }
      case 9: {
        EpisodeViewHolder controller = (EpisodeViewHolder) owner;
        EpisodeAdapter adapter = controller.adapter;
        Episode episode = (Episode) adapter.episodes.get(controller.c());
        DialogBuilder builder = new DialogBuilder(App.instance.currentActivity, R.style.BlackDialog)
            .setTitle("Cargando");
        ((AlertBuilder) builder).params.cancelable = false;
        builder.setView(LayoutInflater.from(App.instance.currentActivity).inflate(R.layout.dialog_loading, null));
        Dialog dialog = builder.create();
        dialog.show();
        int season = episode.season;
        LinksCallback callback = new LinksCallback(controller, dialog, episode, 22, 0);
        LinkRepository.fetchLinks(adapter.layoutType, adapter.seasonTitle, season, episode.number, callback);
        break;
      }
      case 10: {
        SeasonViewHolder controller = (SeasonViewHolder) owner;
        controller.c();
        SeasonAdapter adapter = controller.adapter;
        // The previous position is captured before being overwritten, so both the old and new rows
        // get the same update call.
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = controller.c();
        u0 observable = ((t0_2) adapter).a;
        observable.d(previousPosition, 1, null);
        observable.d(adapter.selectedPosition, 1, null);
        CallbackPair pair = (CallbackPair) adapter.callback;
        int pos = controller.c();
        Season season = (Season) ((SerieActivity) pair.first).items.get(pos);
        Show show = ((SerieActivity) pair.first).serie;
        // A new adapter is built for the chosen season on every click, then focus moves to the
        // episode list.
        EpisodeAdapter episodeAdapter = new EpisodeAdapter(
            show.id,
            season.episodes,
            show.name,
            show.banner
        );
        ((RecyclerView) pair.second).setAdapter(episodeAdapter);
        ((RecyclerView) pair.second).requestFocus();
        break;
      }
      case 11: {
        FocusScrollAdapter adapter = ((ItemViewHolder) owner).adapter;
        TagListener listener = adapter.listener;
        // Nothing happens unless both the listener and the tag are set.
        if (listener != null) {
          Tag tag = adapter.tag;
          if (tag != null) {
            ((TagSelectionHandler) listener).onTagSelected(tag.id, tag.name);
          }
        }
        break;
      }
      case 12: {
        Fragment controller = (MoviesFragment) owner;
        FragmentActivity activity = controller.getActivity();
        // Acts only when the host is MainActivity; otherwise the click is ignored.
        if (activity instanceof MainActivity) {
          DrawerLayout drawerLayout = ((MainActivity) activity).drawerLayout;
          if (drawerLayout.n()) {
            drawerLayout.c();
          } else {
            drawerLayout.s();
          }
        }
        break;
      }
      case 13: {
        Fragment controller = (PlaylistsFragment) owner;
        FragmentManager fragmentManager = controller.getActivity().getSupportFragmentManager();
        a_2 transaction = new a_2(fragmentManager);
        Fragment playlistFragment = new NewPlaylistFragment();
        Bundle args = new Bundle();
        // An empty url argument is passed to the new playlist screen.
        args.putString("url", "");
        playlistFragment.setArguments(args);
        transaction.e(R.id.content_frame, playlistFragment, null);
        transaction.i();
        break;
      }
      case 14: {
        Fragment controller = (SeriesFragment) owner;
        FragmentActivity activity = controller.getActivity();
        if (activity instanceof MainActivity) {
          DrawerLayout drawerLayout = ((MainActivity) activity).drawerLayout;
          if (drawerLayout.n()) {
            drawerLayout.c();
          } else {
            drawerLayout.s();
          }
        }
        break;
      }
      case 15: {
        Fragment controller = (SubPageFragment) owner;
        FragmentActivity activity = controller.getActivity();
        if (activity instanceof MainActivity) {
          ((MainActivity) activity).onBackPressed();
        }
        break;
      }
      case 16: {
        Fragment controller = (ProFragment) owner;
        // Opens the pro page on StartupHelper.domain through an ACTION_VIEW intent.
        controller.startActivity(
          new Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://" + StartupHelper.domain + "/pro"))
        );
        break;
      }
      case 17: {
        ((VideoPlayerManager) owner).player.sendEvent(5, 0L);
        break;
      }
      default: {
        OverlayController controller = (OverlayController) owner;
        View actionButton = controller.binding.actionButton;
        if (actionButton != null) {
          // The action button is clicked only if it exists, but the panel is hidden in every case.
          actionButton.callOnClick();
        }
        controller.panel.hide();
        break;
      }
    }
  }

  public ClickHandler(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
