/*
 * Click listener for a chip that picks one of the current stream's tracks. It marks the chip
 * selected, sets the stream's URL to the code of the Genre at the stored index, and plays that
 * stream again.
 */
package app.tv.ui;

import android.view.View;

import com.google.android.material.chip.Chip;

import app.media.Genre;
import app.media.Stream;

import app.ads.VideoPlayerManager;

import holders.FragmentHolder;

import app.analytics.CallbackPair;

public final class ChipSelectListener implements View.OnClickListener {
   public final CallbackPair settings;
   public final int index;
   public final Chip chip;

   @Override
   public final void onClick(View view) {
      CallbackPair settings = this.settings;
      this.chip.setSelected(true);
      // The fragment is reached through the holder of the settings pair, and it must be a
      // TvLiveFragment.
      Stream source = ((TvLiveFragment) ((FragmentHolder) settings.holder).fragment).currentSource;
      Genre genre = (Genre) source.tracks.get(this.index);
      source.setUrl(genre.code);
      VideoPlayerManager player = VideoPlayerManager.getInstance();
      Stream current = ((TvLiveFragment) ((FragmentHolder) settings.holder).fragment).currentSource;
      player.play(current);
   }

   public ChipSelectListener(CallbackPair settings, Chip chip, int index) {
      this.settings = settings;
      this.chip = chip;
      this.index = index;
   }
}
