/*
 * Handles the TV home screen's option cards by action number. Action 0 shows a dialog listing the
 * configured social-network links. Actions 1 and 2 set the content category to OTHER and replace
 * the content frame with the activation or pro screen. Any other value turns off forced TV mode in
 * preferences and recreates the activity.
 */
package app.tv.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import com.google.android.gms.internal.measurement.AppState;

import config.Config;

import app.ads.ContentCategory;


import java.util.Locale;

import live.plpro.App;
import live.plpro.R;

public final class HomeOptionClickListener implements View.OnClickListener {
   public final int action;
   public final TvHomeFragment fragment;


   @Override
   public final void onClick(View view) {
      ContentCategory category = ContentCategory.OTHER;
      int action = this.action;
      Fragment fragment = this.fragment;
      switch(action) {
      case 0: {
         // Each link is added on its own line only when its URL is non-empty; if none is set, the
         // format receives an empty string.
         String links;
         if (!AppState.telegramUrl.isEmpty()) {
            links = "\nTelegram: " + AppState.telegramUrl;
         } else {
            links = "";
         }

         if (!AppState.facebookUrl.isEmpty()) {
            links = links + "\nFacebook: " + AppState.facebookUrl;
         }

         String allLinks = links;
         if (!AppState.tiktokUrl.isEmpty()) {
            allLinks = links + "\nTiktok: " + AppState.tiktokUrl;
         }

         AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), R.style.BlackDialog);
         builder.setTitle(R.string.social_networks);
         // Locale.ROOT keeps the formatting independent of the device locale, and the collected
         // link text fills the string resource's placeholder.
         String message = String.format(Locale.ROOT, fragment.getString(R.string.help_social_links), allLinks);
         builder.setMessage(message);
         builder.setPositiveButton(R.string.ok, null).show();
         break;
      }
      case 1: {
         Config.contentCategory = category;
         if (fragment.getActivity() != null) {
            FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
            // Committing after the state is saved would throw, so in that case the swap is skipped
            // and the click does nothing.
            if (!manager.isStateSaved()) {
               BackStackRecord transaction = new BackStackRecord(manager);
               // No back stack entry is added, so this replacement is not reversible with Back.
               transaction.replace(R.id.content_frame, new ActivationFragment(), (String)null);
               transaction.commit();
            }
         }
         break;
      }
      case 2: {
         Config.contentCategory = category;
         if (fragment.getActivity() != null) {
            FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
            if (!manager.isStateSaved()) {
               BackStackRecord transaction = new BackStackRecord(manager);
               transaction.replace(R.id.content_frame, new ProFragment(), (String)null);
               transaction.commit();
            }
         }
         break;
      }
      default: {
         App.instance.getPrefs().edit().putBoolean("forceTvMode", false).apply();
         fragment.getActivity().recreate();
      }
      }

   }
   public HomeOptionClickListener(TvHomeFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }
}
