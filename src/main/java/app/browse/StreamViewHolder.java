/*
 * Row holder for StreamListAdapter. It wires focus, click, long-click and favorite listeners and
 * then decides how a chosen stream plays. play chooses between external playback, TV playback, a
 * rewarded ad for non-premium users, and launchPlayer. launchPlayer either shows a waiting or
 * blocked-ads snackbar, or takes the row's current item and sends it to the interstitial path, a
 * DLNA device, the visible player or a new player screen. The state it reads lives in Config,
 * PlayerActivity, AppSettings, AppUtil, AdManager and DlnaController.
 */
package app.browse;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.ads.AdManager;
import app.ads.VideoPlayerManager;
import config.Config;
import dlna.DlnaController;
import focus.FocusChangeListener;
import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.util.AppUtil;
import app.media.Stream;
import reward.RewardCallback;
import settings.AppSettings;

/**
 * Row holder. The row click goes to action 0 and the favorite button to action 1.
 */
public final class StreamViewHolder extends RecyclerView.ViewHolder {

    public final StreamListAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public final TextView extra;
    public final ImageView thumbnail;
    public final ImageView favoriteButton;
    public final ImageView bigImage;
    public final ImageView premiumBadge;
    public boolean skipClick = false;

    public StreamViewHolder(StreamListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Any of these fields stays null when the row layout lacks the id. Only favoriteButton is
        // checked before use.
        this.title = view.findViewById(R.id.textView1);
        this.subtitle = view.findViewById(R.id.textView2);
        this.extra = view.findViewById(R.id.textView3);
        this.thumbnail = view.findViewById(R.id.imageView1);
        this.favoriteButton = view.findViewById(R.id.btnFavoritos);
        this.bigImage = view.findViewById(R.id.big_image);
        this.premiumBadge = view.findViewById(R.id.imagePremium);

        view.setOnFocusChangeListener(new FocusChangeListener(this, 6));
        view.setOnClickListener(new ItemActionListener(this, 0));
        // The long click also uses kind 1, but on ItemLongClickListener, which is a separate class
        // from the favorite button's ItemActionListener.
        view.setOnLongClickListener(new ItemLongClickListener(this, 1));

        // Layouts without a favorite button leave the field null, so the listener is attached only
        // when the button exists.
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new ItemActionListener(this, 1));
        }
    }

    public final void play(Stream stream) {
        // Checks run in order. External playback wins while the player is hidden. In TV mode,
        // playback starts only with a position above -1 and the player hidden; otherwise nothing
        // happens. Non-premium users on an enabled stream get a rewarded ad first.
        if (Config.externalPlayback && !PlayerActivity.visible) {
            VideoPlayerManager.getInstance().playMedia(stream, 1);
        } else if (Config.isTvMode()) {
            // getAdapterPosition returns -1 (NO_POSITION) when the row is not bound, for example
            // while it is being removed. On TV, a tap on such a row starts nothing.
            if (getAdapterPosition() > -1 && !PlayerActivity.visible) {
                VideoPlayerManager.getInstance().playMedia(stream, 1);
            }
        } else if (stream.enabled && !AppSettings.premium) {
            // The stream itself is not passed on; RewardCallback only receives this holder.
            AdManager.showRewardedAd(App.instance.currentActivity,"Reward_Premium", new RewardCallback(this));
        } else {
            // The stream argument is not used on this path. true asks for a fullscreen player if a
            // new player screen is launched.
            launchPlayer(true);
        }
    }

    public final void launchPlayer(boolean fullscreen) {
        // While hostName is empty and AppUtil.active is set, only a snackbar appears and nothing
        // plays. It shows blocked_ads once more than 8000 ms have passed since lastAd2Shown; for
        // example, 9000 ms later shows blocked_ads and 3000 ms later shows waiting.
        if (AppUtil.hostName.isEmpty() && AppUtil.active) {
            // Both strings are resolved from the application instance rather than from the row's
            // own context.
            String waitingMessage = App.instance.getString(R.string.waiting);
            String displayMessage = (System.currentTimeMillis() - AdManager.lastAd2Shown > 8000L) 
                ? App.instance.getString(R.string.blocked_ads) 
                : waitingMessage;

            Snackbar snackbar = Snackbar.make(this.itemView, displayMessage, Snackbar.LENGTH_SHORT);
            Snackbar.SnackbarLayout snackbarView = snackbar.view;
            
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
            params.a_7 = 16;
            snackbarView.setLayoutParams(params);

            // The fallback -16777216 is opaque black (0xFF000000).
            int primaryColor = v5.e_2.k(App.instance.currentActivity, R.attr.colorPrimary, -16777216);
            snackbarView.setBackgroundTintList(ColorStateList.valueOf(primaryColor));

            // The message view is reached through the snackbar layout's first child, which is cast
            // to SnackbarContentLayout.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarView.getChildAt(0);
            // -1 is opaque white (0xFFFFFFFF).
            contentLayout.getMessageView().setTextColor(-1);

            snackbar.show();
            // Returning here means no player starts and no adapter position is read.
            return;
        }

        // The item is re-read from the holder's current position, not taken from the stream passed
        // to play.
        Stream item = (Stream) this.adapter.visibleItems.get(this.getAdapterPosition());
        // Premium users go to showInterstitial first, so for them a connected DLNA device is never
        // used here. Others use the device when one is set, and only then the in-app player.
        if (AppSettings.premium) {
            VideoPlayerManager.getInstance().showInterstitial(item);
        } else if (DlnaController.getInstance().device != null) {
            DlnaController.getInstance().loadMedia(item);
        } else {
            // When the player screen is already visible, the item plays in place. Otherwise a new
            // player screen is launched from the current activity with the fullscreen flag.
            if (PlayerActivity.visible) {
                VideoPlayerManager.getInstance().playMedia(item, 1);
            } else {
                Context context = App.instance.currentActivity;
                PlayerActivity.launch(context, item, fullscreen);
            }
        }
    }
}
