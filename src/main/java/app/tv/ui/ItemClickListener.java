/*
 * On click, takes the Resolution at the stored position in the player manager's track list and
 * asks the player to switch to its width and height.
 */
package app.tv.ui;

import android.view.View;

import app.ads.Resolution;
import app.ads.VideoPlayerManager;

public final class ItemClickListener implements View.OnClickListener {
   public final int position;

   @Override
   public final void onClick(View view) {
      Resolution resolution = (Resolution) VideoPlayerManager.getInstance().tracks.get(this.position);
      VideoPlayerManager.getInstance().setResolution(resolution.width, resolution.height);
   }
   public ItemClickListener(int position) {
      this.position = position;
   }
}
