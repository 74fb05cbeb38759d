/*
 * Handles the live TV screen's chip clicks according to the action number set at construction.
 * Action 0 opens the player on the player manager's current media, 1 calls showInfo(false), and
 * any other value toggles the current source's favorite state.
 */
package app.tv.ui;

import android.view.View;

import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.R;

import app.ads.VideoPlayerManager;

import db.FavoritesDb;

public final class ChipClickListener implements View.OnClickListener {
   public final int action;
   public final TvLiveFragment fragment;

   @Override
   public final void onClick(View view) {
      int action = this.action;
      TvLiveFragment fragment = this.fragment;
      switch(action) {
      case 0: {
         // Without current media there is nothing to open, so the click does nothing.
         if (VideoPlayerManager.getInstance().currentMedia != null) {
            PlayerActivity.launch(fragment.getActivity(), VideoPlayerManager.getInstance().currentMedia, true);
         }
         break;
      }
      case 1: {
         fragment.showInfo(false);
         break;
      }
      default: {
         FavoritesDb favorites = FavoritesDb.getInstance(App.instance.getApplicationContext());
         // The chip tag tells whether the current stream is already a favorite
         if ((Boolean)fragment.favoriteChip.getTag()) {
            String streamId = String.valueOf(fragment.currentSource.getId());
            favorites.open();
            // Removal deletes the rows in the favoritos table that match list id 0 and this stream
            // id.
            favorites.database.delete("favoritos", "lista_id=? AND stream_id=?", new String[]{Integer.toString(0), streamId});
            fragment.favoriteChip.setChipIconResource(R.drawable.baseline_star_outline_24);
            fragment.favoriteChip.setTag(Boolean.FALSE);
         } else {
            favorites.addFavorite(String.valueOf(fragment.currentSource.getId()));
            fragment.favoriteChip.setChipIconResource(R.drawable.baseline_star_24);
            fragment.favoriteChip.setTag(Boolean.TRUE);
         }
      }
      }

   }
   public ChipClickListener(TvLiveFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }
}
