/*
 * Runnable with three modes for the live TV screen. Mode 0 sleeps 250 ms and then posts mode 2 to
 * the main thread, mode 1 calls hideInfo, and any other mode focuses the first source row.
 */
package app.tv.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Handler;
import android.os.Looper;


public final class FocusRunnable implements Runnable {
   public final int mode;
   public final TvLiveFragment owner;

   @Override
   public final void run() {
      int mode = this.mode;
      TvLiveFragment owner = this.owner;
      switch (mode) {
         case 0:
            try {
               // The sleep blocks the calling thread, so mode 0 must run off the main thread.
               Thread.sleep(250L);
            } catch (InterruptedException e) {
               throw new RuntimeException(e);
            }
            // Move focus to the first source on the main thread
            new Handler(Looper.getMainLooper()).post(new FocusRunnable(owner, 2));
            break;
         case 1:
            owner.hideInfo();
            break;
         default:
            owner.currentIndex = 0;
            owner.sourcesView.scrollToPosition(0);
            owner.sourcesView.requestFocus();
            int index = owner.currentIndex;
            RecyclerView.ViewHolder viewHolder = owner.sourcesView.findViewHolderForAdapterPosition(index);
            // The row may not be laid out yet after scrolling; in that case only the list itself
            // keeps focus.
            if (viewHolder != null) {
               viewHolder.itemView.requestFocus();
            }
      }
   }
   public FocusRunnable(TvLiveFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }
}
