/*
 * Result callback that, on success, rebuilds the owner fragment's views by calling
 * TvLiveFragment.initFragmentViews with the stored view.
 */
package app.tv.ui;

import android.view.View;

import core.ResultListener;

public final class ChangeListener implements ResultListener {
   public final int mode;
   public final TvLiveFragment owner;
   public final View view;
   @Override
   public final void onError(int code) {}
   @Override
   public final void onSuccess() {
      int mode = this.mode;
      View view = this.view;
      TvLiveFragment owner = this.owner;
      switch (mode) {
         case 0:
            TvLiveFragment.initFragmentViews(owner, view);
            return;
         default:
            TvLiveFragment.initFragmentViews(owner, view);
            return;
      }
   }
   public ChangeListener(TvLiveFragment owner, View view, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.view = view;
   }
}
