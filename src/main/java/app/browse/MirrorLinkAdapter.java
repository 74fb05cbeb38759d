/*
 * Feeds one RecyclerView with either mirror links or season titles, depending on which constructor
 * built it. Mirror rows show a cleaned site name, a resolution, a quality label and a language
 * flag. They also show a favicon, fetched through Picasso from the site's /favicon.ico with
 * FaviconLoader as the target. Season rows show a title and mark the row at selectedPosition as
 * selected.
 */
package app.browse;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.TargetAction;
import com.squareup.picasso.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.analytics.CallbackPair;
import live.plpro.response.ChannelCallback;
import live.plpro.App;
import live.plpro.R;
import app.media.VideoLink;

/**
 * The constructor fixes the mode. Mode 0 (ChannelCallback) lists VideoLink mirrors; mode 1
 * (CallbackPair) lists String season titles.
 */
public final class MirrorLinkAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Held as Object because its type follows the mode: a ChannelCallback in mode 0 and a
     * CallbackPair in mode 1. Any reader must cast it according to mode.
     */
    public final Object callback;
    public final List items;
    public int selectedPosition = 0;

    /**
     * Mode 1 keeps selectedPosition at 0, so the first season row binds as selected until the
     * field is changed.
     */
    public MirrorLinkAdapter(ArrayList items, CallbackPair callback) {
        super();
        mode = 1;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        List list = items;
        switch (mode) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List list = items;
        switch (mode) {
            case 0:
                MirrorViewHolder mirrorHolder = (MirrorViewHolder) holder;

                final VideoLink link = (VideoLink) list.get(position);

                String tag = link.sourceTag;

                // When the tag has a dot after its first character, the row shows the first letter
                // upper-cased plus the text up to the last dot. For example, "example.com" becomes
                // "Example". A tag with no dot, or whose only dot is at index 0, is shown
                // unchanged. sourceTag must be non-null.
                final int extensionIndex = tag.lastIndexOf(".");
                if (extensionIndex > 0) {
                    tag = tag.substring(0, 1).toUpperCase() + tag.substring(1, extensionIndex);
                }

                mirrorHolder.serverName.setText(tag);
                String host = link.host;
                if (host == null || host.isEmpty()) {
                    host = "";
                }

                // Host is read as WIDTHxHEIGHT, so "1920x1080" splits in two and shows "1080p". A
                // value with no lowercase x, including the empty string, gives one part that is
                // shown as it is.
                String[] split = host.split("x");
                if (split.length == 1) {
                    mirrorHolder.resolutionText.setText(split[0]);
                } else {
                    mirrorHolder.resolutionText.setText(String.format("%sp", split[1]));
                }

                mirrorHolder.qualityText.setText(link.server);

                final ImageView favicon = mirrorHolder.serverImage;
                // Clears the bitmap first so a reused holder does not keep showing the previous
                // link's favicon while the new one loads.
                favicon.setImageBitmap(null);

                /*Load the site's favicon, showing a bitmap from the memory cache at once when there is one*/
                String siteUrl = "https://" + link.sourceTag;
                String faviconPath = "/favicon.ico";

                RequestCreator creator = Picasso.get().load(siteUrl+faviconPath);

                // This loader is the Picasso target. On success it sets serverImage, and on
                // failure it retries through the Google favicon service with the link's sourceTag.
                final FaviconLoader faviconLoader = new FaviconLoader(mirrorHolder, link);

                long startTime = System.nanoTime();
                // The request must be built on the main thread. The start time recorded above goes
                // into the created request.
                Utils.checkMain();
                Request.Builder data = creator.data;
                boolean hasImage = data.uri != null || data.resourceId != 0;
                Picasso loader = creator.picasso;
                // A request with neither a uri nor a resource id loads nothing; only a pending
                // request for this target is cancelled.
                if (!hasImage) {
                    loader.cancelRequest(faviconLoader);
                } else {
                    Request request = creator.createRequest(startTime);
                    String key = Utils.createKey(request);
                    Bitmap bitmap = loader.quickMemoryCacheCheck(key);
                    // On a memory-cache hit, the bitmap is set at once and no FaviconLoader
                    // callback runs. On a miss, a TargetAction is queued, and its result reaches
                    // faviconLoader's callbacks.
                    if (bitmap != null) {
                        loader.cancelRequest(faviconLoader);
                        favicon.setImageBitmap(bitmap);
                    } else {
                        loader.enqueueAndSubmit(new TargetAction(creator.picasso, faviconLoader, request, creator.memoryPolicy, key));
                    }
                }

                String label = link.label;

                // Checks run in order on the lower-cased label, using Locale.ROOT so the result
                // does not depend on the device locale. "lat" wins first, "esp" or "spa" comes
                // next (so "Spanish" gets esp), and any other non-null label gets eng. A null
                // label starts no load.
                if (label != null) {
                    label = label.toLowerCase(Locale.ROOT);
                    if (label.contains("lat")) {
                        Picasso.get().load(R.drawable.lat).into(mirrorHolder.languageImage);
                    } else if (label.contains("esp") || label.contains("spa")) {
                        Picasso.get().load(R.drawable.esp).into(mirrorHolder.languageImage);
                    } else {
                        Picasso.get().load(R.drawable.eng).into(mirrorHolder.languageImage);
                    }
                }

                return;
            default:
                SeasonViewHolder seasonHolder = (SeasonViewHolder) holder;
                String title = (String) list.get(position);

                seasonHolder.label.setText(title);
                // setSelected drives the row's selected state, which the bound view can use to
                // highlight the chosen season.
                final boolean selected = selectedPosition == position;
                seasonHolder.itemView.setSelected(selected);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts holders by the same mode, so a mode 0 adapter always pairs
        // item_mirrorlink with MirrorViewHolder. Any other mode pairs item_tv_serie_season with
        // SeasonViewHolder.
        switch (mode) {
            case 0:
                View view;
                view = android.support.v4.media.session.f_2.inflate(parent, R.layout.item_mirrorlink, parent, false);

                return new MirrorViewHolder(this, view);
            default:
                return new SeasonViewHolder(this, android.support.v4.media.session.f_2.inflate(parent, R.layout.item_tv_serie_season, parent, false));

        }
    }

    public MirrorLinkAdapter(ArrayList items, ChannelCallback callback) {
        super();
        mode = 0;
        this.items = items;
        this.callback = callback;

        selectedPosition = AppState.colorPrimary(App.instance);
    }
}
