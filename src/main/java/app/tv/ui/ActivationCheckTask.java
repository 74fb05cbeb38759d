/*
 * Polls the server for the status of one activation code: each timer run sends a check request
 * whose result handler writes into the status view. Polling stops once the fragment is detached.
 */
package app.tv.ui;

import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import live.plpro.response.ResultHandler;

import kc.HttpRequest;

public final class ActivationCheckTask extends TimerTask {
   public static final int INITIAL_DELAY = 0;
   public final ActivationFragment fragment;
   public final Timer timer;
   public final String code;
   public final TextView statusView;


   @Override
   public final void run() {
      // Stop polling once the fragment is no longer attached
      if (!this.fragment.isAdded()) {
         // Cancelling the timer that the fragment passed in ends all later runs, so requests stop
         // once the screen is gone.
         this.timer.cancel();
      } else {
         String path = "activation/check/" + this.code;
         ResultHandler handler = new ResultHandler(this, 21, this.statusView);
         HttpRequest request = new HttpRequest(path, handler);
         request.execute();
      }
   }
   public ActivationCheckTask(ActivationFragment fragment, Timer timer, String code, TextView statusView) {
      this.fragment = fragment;
      this.timer = timer;
      this.code = code;
      this.statusView = statusView;
   }
}
