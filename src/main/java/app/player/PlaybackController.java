/*
 * Listener for the TV live fragment's player. It receives load errors, the list of video qualities
 * and an HTTP answer with programme info, and writes each into the fragment's views. Every handler
 * first checks that the fragment still has an activity or view, so callbacks that arrive after it
 * is detached change nothing. The HTTP answer is handled on the main looper because it edits
 * views.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import org.json.JSONArray;

import java.util.List;

import app.ads.ErrorListener;
import app.ads.ListCallback;
import app.ads.Resolution;
import app.tv.ui.ItemClickListener;
import app.tv.ui.TvLiveFragment;
import e6.HttpResponse;
import kc.ResponseListener;
import live.plpro.R;

/**
 * Kind 5: the TV live screen's player events, the twin of PlayerCallback: a player error shows
 * in the error view, the video qualities become chips, and tv/stream_info fills the programme.
 */
public final class PlaybackController implements ResponseListener, ErrorListener, ListCallback {
    public final TvLiveFragment fragment;
    public final int kind;

    public PlaybackController(TvLiveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onError(String message) {
        // A callback can arrive after the fragment has left its activity, and then the views are
        // not touched.
        if (fragment.getActivity() == null) {
            return;
        }
        // An empty message is replaced by a fixed fallback text. The error view is shown and the
        // progress bar hidden, so only the error remains on screen.
        fragment.errorView.setText(message.isEmpty() ? "Este contenido parece no estar disponible, intente mas tarde" : message);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
    }

    /** A stream with its own tracks keeps the track chips; otherwise each quality gets a chip. */
    @Override
    public void onListsReady(List resolutions, List audio) {
        View root = fragment.getView();
        if (root == null || fragment.currentSource == null
                || (fragment.currentSource.tracks != null && fragment.currentSource.tracks.size() > 1)) {
            return;
        }
        ViewGroup chips = root.findViewById(R.id.chips);
        // Removes every chip except the first child, so chips from an earlier quality list don't
        // pile up when a new list arrives.
        chips.removeViews(1, chips.getChildCount() - 1);
        // With zero or one quality there is nothing to choose, so a single 720p stream leaves only
        // the first chip.
        if (resolutions == null || resolutions.size() <= 1) {
            return;
        }
        for (int i = 0; i < resolutions.size(); i++) {
            Resolution resolution = (Resolution) resolutions.get(i);
            Chip chip = new Chip(root.getContext());
            chip.setText(resolution.getQualityLabel());
            chip.setSelected(resolution.selected);
            // The chip's position i is handed to ItemClickListener, so the chip order must match
            // the order of the resolutions list.
            chip.setOnClickListener(new ItemClickListener(i));
            chips.addView(chip);
        }
    }

    /** Body [name, overview, next]; an empty name keeps the stream's own programme line. */
    @Override
    public void onResponse(HttpResponse response) {
        // Parsing and the view updates run as one task on the main looper, because views may only
        // be changed from the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            View root = fragment.getView();
            try {
                // A body that is not a JSON array, or has fewer than two entries, throws, and the
                // catch below swallows the exception.
                JSONArray info = new JSONArray((String) response.body);
                // A detached fragment or an empty name at index 0 leaves both text fields
                // unchanged.
                if (root == null || info.getString(0).isEmpty()) {
                    return;
                }
                ((TextView) root.findViewById(R.id.canal_programa)).setText(info.getString(0));
                ((TextView) root.findViewById(R.id.streamOverview)).setText(info.getString(1));
            } catch (Exception ignored) {
                // the panel keeps the stream's own programme line
            }
        });
    }
}
