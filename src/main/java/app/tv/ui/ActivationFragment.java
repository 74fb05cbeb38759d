/*
 * Shows the device's activation code on the TV activation screen, creating the code and saving it
 * in preferences on first display. It then starts a timer that checks the code with the server
 * every ten seconds through ActivationCheckTask.
 */
package app.tv.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.security.SecureRandom;
import java.util.Timer;

import live.plpro.App;
import live.plpro.R;

public class ActivationFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_tv_activation, container, false);
      TextView codeView = (TextView) view.findViewById(R.id.textView);
      codeView.setTypeface(Typeface.SERIF);
      String code = App.instance.getPrefs().getString("activation_code", "");
      // Generate and store a six-character activation code on first use
      if (code.isEmpty()) {
         StringBuilder builder = new StringBuilder();
         SecureRandom random = new SecureRandom();
         for (int i = 0; i < 6; i++) {
            // Each character comes from 36 symbols (26 letters and 10 digits), so a code has 36^6,
            // about 2.18 billion, possible values.
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(36)));
         }
         code = builder.toString();
         App.instance.getPrefs().edit().putString("activation_code", code).apply();
      }
      codeView.setText(code);
      TextView statusView = (TextView) view.findViewById(R.id.textView3);
      String storedCode = App.instance.getPrefs().getString("activation_code", "");
      if (!storedCode.isEmpty()) {
         // Poll the activation status every ten seconds
         Timer timer = new Timer();
         // With zero delay the first check runs at once. The task receives its own timer so that
         // it can cancel it after the fragment detaches.
         timer.scheduleAtFixedRate(new ActivationCheckTask(this, timer, storedCode, statusView), 0L, 10000L);
      }
      return view;
   }
}
