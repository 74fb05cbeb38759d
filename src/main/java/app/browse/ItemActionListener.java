/*
 * Handles clicks on one row of the stream list, where action 0 starts playback and any other
 * action toggles the row's favorite. On play, it saves focus and scroll positions in static
 * adapter fields, hides the channel list and starts the ad timer through the callback's activity.
 * It then plays the stream directly, picks a server for it, or shows a server chooser dialog. On
 * favorite, it animates the button, flips the flag, icon and database row together, and logs an
 * analytics event. Both paths find the stream by indexing the adapter's visibleItems with the
 * holder's adapter position.
 */
package app.browse;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import config.Config;
import db.FavoritesDb;
import dlna.DlnaController;
import app.listeners.MainDialogActionListener;
import app.listeners.PlayerCallback;
import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.R;
import app.media.Server;
import app.media.Stream;
import settings.AppSettings;

/**
 * One listener is bound per row and per action, so the same holder can carry a play listener and a
 * favorite listener.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final StreamViewHolder holder;
    /**
     * 0 selects the play path; any other value selects the favorite toggle in the default branch.
     */
    public final int action;

    public ItemActionListener(StreamViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // A set skipClick swallows exactly one click: that click only clears the flag and
                // nothing plays.
                if (holder.skipClick) {
                    holder.skipClick = false;
                } else {
                    // While search is active, the saved focus goes to the first row instead of the
                    // clicked row's position.
                    if (holder.adapter.searchActive) {
                        StreamListAdapter.focusPosition = 0;
                    } else {
                        StreamListAdapter.focusPosition = holder.getAdapterPosition();
                    }

                    PlayerCallback callback = holder.adapter.itemListener;
                    // Without a callback, the channel list stays visible and no ad timer starts,
                    // but playback below still runs.
                    if (callback != null) {
                        PlayerActivity activity = callback.activity;
                        activity.hideChannelList();
                        activity.startAdTimer(App.instance.getPrefs());
                    }

                    StreamListAdapter.pendingScrollPosition = holder.getAdapterPosition();
                    final Stream stream = holder.adapter.visibleItems.get(holder.getAdapterPosition());
                    // Streams of an M3U list have no server list; only their own URL plays.
                    if (stream.servers == null) {
                        holder.play(stream);
                        break;
                    }
                    // The chooser lists servers with the stream name as prefix; the loop below may
                    // filter out non-dlna entries.
                    SourceArrayAdapter sourceAdapter = new SourceArrayAdapter(App.instance.currentActivity);
                    sourceAdapter.prefix = stream.name;
                    for (Server server : (List<Server>) stream.servers) {
                        // Casting and remote playback only get the castable (dlna) servers
                        if (AppSettings.premium || DlnaController.getInstance().device != null) {
                            if (!server.dlna) {
                                continue;
                            }
                        }
                        sourceAdapter.add(server);
                    }

                    // The count is zero only when the filter above dropped every server or the
                    // list was empty, so nothing can be played remotely.
                    if (sourceAdapter.getCount() == 0) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(App.instance.currentActivity, R.style.BlackDialog).setTitle(":(");
                        builder.setMessage("No es posible reproducir este contenido en remoto");
                        builder.create().show();
                    } else if (sourceAdapter.getCount() == 1 || Config.isTvMode()) {
                        stream.selectServer((Server) sourceAdapter.getItem(0));
                        holder.play(stream);
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(App.instance.currentActivity, R.style.BlackDialog);
                        builder.setTitle(R.string.choose_option);
                        // The picked server is handled by MainDialogActionListener, which receives
                        // the holder, the adapter and the stream.
                        builder.setAdapter(sourceAdapter, new MainDialogActionListener(holder, sourceAdapter, stream, 2));
                        builder.create().show();
                    }
                }
                break;
            default:
                // A pivot at 0.5 of the view's own size is its centre. The full turn lasts 750 ms and
                // fillAfter keeps the end state.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(750L);
                rotateAnimation.setFillAfter(true);
                // The button grows by 20% around its centre for 500 ms and, without fillAfter,
                // returns to normal size. The rotation continues until 750 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500L);
                // With false, each animation keeps its own interpolator instead of sharing the
                // set's.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                this.holder.favoriteButton.startAnimation(animationSet);
                ImageView imageView = this.holder.favoriteButton;
                FavoritesDb db = FavoritesDb.getInstance(App.instance.currentActivity);
                Stream stream = this.holder.adapter.visibleItems.get(this.holder.getAdapterPosition());

                // The favorite flag, the icon and the database row change together.
                if (stream.favorite) {
                    stream.favorite = false;
                    imageView.setImageResource(R.drawable.ic_favorite_black_36dp);
                    String stringId = Integer.toString(stream.getId());
                    // The database is opened before the raw delete. Rows match list id 0 and the
                    // stream id as text, e.g. id 42 gives the arguments "0" and "42".
                    db.open();
                    db.database.delete("favoritos", "lista_id=? AND stream_id=?", new String[]{Integer.toString(0), stringId});
                } else {
                    stream.favorite = true;
                    imageView.setImageResource(R.drawable.ic_favorite_orange_36dp);
                    db.addFavorite(Integer.toString(stream.getId()));
                }

                // Both add and remove log the same select_content event, keyed by the stream id.
                Bundle bundle = new Bundle();
                bundle.putInt("item_id", stream.getId());
                bundle.putString("item_name", "Favoritos");
                bundle.putString("item_category", "Botones");
                FirebaseAnalytics.getInstance(App.instance.currentActivity).logEvent("select_content", bundle);
                break;
        }
    }
}
