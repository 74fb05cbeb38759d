/*
 * Keeps the TV live screen's panel in step with the player. Each source-change callback that
 * carries a Stream records it on the fragment, rewrites the text fields and the favourite star,
 * and rebuilds the track chips. Its final step is a stream_info request, whose answer goes to the
 * fragment's playerListener rather than back here.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import app.ads.VideoListener;
import app.analytics.CallbackPair;
import app.media.Genre;
import app.media.Source;
import app.media.Stream;
import app.tv.ui.ChipSelectListener;
import app.tv.ui.TvLiveFragment;
import db.FavoritesDb;
import holders.FragmentHolder;
import kc.HttpRequest;
import live.plpro.App;
import live.plpro.R;

/**
 * Kind 23: the TV live screen's info panel. Each stream that starts becomes the screen's
 * currentSource; the panel shows its name and programme, the favourite star and one chip per
 * track, and asks tv/stream_info for the programme details (PlaybackController).
 */
public final class ViewHelper extends FragmentHolder implements VideoListener {
    public final View view;
    public final LayoutInflater inflater;
    public final int kind;
    public final int mode;

    /**
     * The fragment field comes from FragmentHolder and is set here. onMediaChanged later casts it
     * back to TvLiveFragment, so it must be one.
     */
    public ViewHelper(TvLiveFragment fragment, View view, LayoutInflater inflater, int kind, int mode) {
        this.fragment = fragment;
        this.view = view;
        this.inflater = inflater;
        this.kind = kind;
        this.mode = mode;
    }

    /**
     * Intentionally empty: the panel reacts only to changes, not to readiness.
     */
    @Override
    public void onMediaReady(Source source) {
    }

    @Override
    public void onMediaChanged(Source source) {
        TvLiveFragment owner = (TvLiveFragment) fragment;
        // Sources that are not Stream instances leave the panel untouched, and so does a detached
        // fragment.
        if (!(source instanceof Stream) || owner.getActivity() == null) {
            return;
        }
        Stream stream = (Stream) source;
        // currentSource is set before the panel is drawn. Once it is non-null, HandlerRunnable no
        // longer starts its own preview.
        owner.currentSource = stream;
        ((TextView) view.findViewById(R.id.streamName)).setText(stream.name);
        ((TextView) view.findViewById(R.id.canal_programa)).setText(stream.show);
        ((TextView) view.findViewById(R.id.streamOverview)).setText("");
        // The stream id is compared as a string against favourites list 0, so the stored entries
        // must be decimal id strings.
        boolean favorite = FavoritesDb.getInstance(App.instance).query(0).contains(String.valueOf(stream.getId()));
        owner.favoriteChip.setTag(favorite);
        owner.favoriteChip.setVisibility(View.VISIBLE);
        owner.favoriteChip.setChipIconResource(favorite ? R.drawable.baseline_star_24 : R.drawable.baseline_star_outline_24);
        // The favourite chip stays first; the track (or, through PlaybackController, quality)
        // chips follow it.
        ViewGroup chips = view.findViewById(R.id.chips);
        // This keeps child 0, the favourite chip, and drops the rest. For example, with four
        // children, three views from index 1 on are removed.
        chips.removeViews(1, chips.getChildCount() - 1);
        // A stream with zero or one track gets no track chips at all.
        if (stream.tracks != null && stream.tracks.size() > 1) {
            // One settings object is shared by every chip. Each ChipSelectListener tells the chips
            // apart only by its index i.
            CallbackPair settings = new CallbackPair(owner, 19, stream);
            settings.holder = this;
            for (int i = 0; i < stream.tracks.size(); i++) {
                Genre track = (Genre) stream.tracks.get(i);
                Chip chip = new Chip(view.getContext());
                chip.setText(track.name);
                // The chip whose code equals the stream's current URL is shown as selected.
                chip.setSelected(track.code.equals(stream.getUrl()));
                chip.setOnClickListener(new ChipSelectListener(settings, chip, i));
                chips.addView(chip);
            }
        }
        new HttpRequest("tv/stream_info/" + stream.getId(), owner.playerListener).execute();
    }
}
