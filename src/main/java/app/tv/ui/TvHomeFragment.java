/*
 * Builds the TV home screen. It loads three optional background images from preferences with
 * Picasso, shows the current date and time in Spanish, and wires the navigation cards to
 * MainActivity and the option cards to HomeOptionClickListener. It also checks a stored activation
 * code once with the server, offers a way out of forced TV mode, and asks the content store to
 * load streams.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listeners.MainNavigationClickListener;

import com.google.android.gms.internal.measurement.AppState;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import live.plpro.response.ResultHandler;

import kc.HttpRequest;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

import config.Config;

public class TvHomeFragment extends Fragment {
   /**
    * Static, so it is shared by all instances: it is true between onResume and onPause of
    * whichever instance ran last.
    */
   public static boolean isResumed;
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_tv_home, container, false);
      ((TextView) view.findViewById(R.id.textView4)).setText("PL Pro 3.5.1");
      String channelsImage = App.instance.getPrefs().getString("channelsImage", "");
      String moviesImage = App.instance.getPrefs().getString("moviesImage", "");
      String seriesImage = App.instance.getPrefs().getString("seriesImage", "");
      // Each image URL is optional; an empty preference leaves that image view untouched.
      if (!channelsImage.isEmpty()) {
         Picasso.get().load(channelsImage).into((ImageView) view.findViewById(R.id.background));
      }
      if (!moviesImage.isEmpty()) {
         Picasso.get().load(moviesImage).into((ImageView) view.findViewById(R.id.background2));
      }
      if (!seriesImage.isEmpty()) {
         Picasso.get().load(seriesImage).into((ImageView) view.findViewById(R.id.background3));
      }
      // MMMM gives the full month name in Spanish whatever the device locale, and HH gives a
      // 24-hour clock. Both texts are set once and do not update while the screen stays open.
      String date = new SimpleDateFormat("MMMM dd", new Locale("es")).format(new Date());
      String time = new SimpleDateFormat("HH:mm", new Locale("es")).format(new Date());
      ((TextView) view.findViewById(R.id.textView5)).setText(date);
      ((TextView) view.findViewById(R.id.textView6)).setText(time);
      View cardView1 = view.findViewById(R.id.cardView);
      View cardView2 = view.findViewById(R.id.cardView2);
      View cardView3 = view.findViewById(R.id.cardView3);
      View cardView4 = view.findViewById(R.id.cardView4);
      View cardView5 = view.findViewById(R.id.cardView5);
      View cardView6 = view.findViewById(R.id.cardView6);
      View cardView7 = view.findViewById(R.id.cardView7);
      MainActivity activity = (MainActivity) getActivity();
      // Without an activity host, the listeners, activation check, TV-mode button and stream load
      // are all skipped.
      if (activity == null) {
         return view;
      }
      cardView1.setOnClickListener(new MainNavigationClickListener(activity, 2));
      cardView2.setOnClickListener(new MainNavigationClickListener(activity, 3));
      cardView3.setOnClickListener(new MainNavigationClickListener(activity, 4));
      cardView4.setOnClickListener(new MainNavigationClickListener(activity, 5));
      // Card 7 opens the social links, card 5 the activation screen and card 6 the pro screen; the
      // numbers are HomeOptionClickListener actions.
      cardView7.setOnClickListener(new HomeOptionClickListener(this, 0));
      cardView5.setOnClickListener(new HomeOptionClickListener(this, 1));
      cardView6.setOnClickListener(new HomeOptionClickListener(this, 2));
      TextView activationTime = (TextView) view.findViewById(R.id.activationTime);
      String code = App.instance.getPrefs().getString("activation_code", "");
      if (!code.isEmpty()) {
         // Unlike the activation screen, this sends a single check with no timer, and its result
         // handler writes into activationTime.
         new HttpRequest("activation/check/".concat(code), new ResultHandler(this, 22, activationTime)).execute();
      }
      if (Config.forceTvMode) {
         View disableButton = view.findViewById(R.id.btnDisableModeTV);
         disableButton.setVisibility(View.VISIBLE);
         // Action 3 falls to the default branch, which clears forceTvMode and recreates the
         // activity.
         disableButton.setOnClickListener(new HomeOptionClickListener(this, 3));
      }
      AppState.contentStore.loadStreams(null);
      return view;
   }

   @Override
   public final void onPause() {
      isResumed = false;
      super.onPause();
   }
   @Override
   public final void onResume() {
      super.onResume();
      isResumed = true;
   }
}
