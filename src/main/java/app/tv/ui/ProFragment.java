/*
 * Builds the TV pro-upgrade screen. The info text gets a link built from StartupHelper.domain with
 * a /pro path. Text changes in the email field go, with a Handler, to an n_2 validator that also
 * holds the info view. The button gets a ClickHandler.
 */
package app.tv.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.Fragment;

import listeners.EpisodeViewHolder;

import app.ui.ClickHandler;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import live.plpro.App;
import live.plpro.R;

import app.ads.StartupHelper;

public class ProFragment extends Fragment {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Holds the email last read from preferences in onCreateView.
    */
   public String email;
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_tv_pro, container, false);
      TextView editText = ((TextInputLayout) view.findViewById(R.id.emailLayout)).getEditText();
      TextView info = (TextView) view.findViewById(R.id.info);
      View button = (Button) view.findViewById(R.id.button);
      ((TextView) view.findViewById(R.id.textView2))
            .setText(String.format(Locale.ROOT, getString(R.string.pro_info),
            android.support.v4.media.session.f_2.concat(new StringBuilder("https://"), StartupHelper.domain, "/pro")));
      // If the layout has no edit text inside the email layout, the listeners and prefill are
      // skipped and the bare view is returned.
      if (editText == null) {
         return view;
      }
      Handler handler = new Handler();
      n_2 validator = new n_2(this, editText, info, 16);
      editText.addTextChangedListener(new EpisodeViewHolder(this, handler, validator, 1));
      button.setOnClickListener(new ClickHandler(this, 16));
      // Prefill the previously saved email
      if (!(email = App.instance.getPrefs().getString("pro_email", "")).isEmpty()) {
         editText.setText(email);
      }
      return view;
   }
}
