/*
 * Click listener whose kind, fixed at construction, picks the action: it either shows a player's
 * channel list narrowed to one category or opens a URL in another app. onClick casts the activity
 * and data to match the kind, so a mismatched pair fails with ClassCastException only when
 * clicked.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.MediaItem;
import live.plpro.PlayerActivity;

/**
 * Player click by kind: 1 shows the in-player channel list filtered to a category, 2 opens the
 * server message's URL.
 */
public final class ClickAction implements View.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final Object data;

    public ClickAction(Activity activity, int kind, Object data) {
        this.activity = activity;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            PlayerActivity player = (PlayerActivity) activity;
            // The list is shown before the filter is applied, and a list that is already visible
            // is left as it is.
            if (player.channelListLayout.getVisibility() != View.VISIBLE) {
                player.showChannelList();
            }
            // With no adapter yet, the list is still shown but stays unfiltered.
            if (player.channelAdapter != null) {
                MediaItem category = (MediaItem) data;
                // Category 10002 is filtered by its own link list; all others are filtered by id.
                if (category.id == 10002) {
                    player.channelAdapter.filterByIds(category.links);
                } else {
                    player.channelAdapter.filterByCategory(category.id);
                }
            }
        } else {
            // Every kind other than 1 lands here, so data must then be a URI string; startActivity
            // throws ActivityNotFoundException if no app can view it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data)));
        }
    }
}
