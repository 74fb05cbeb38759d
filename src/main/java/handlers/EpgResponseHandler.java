/*
 * Response listener that parses a full programme guide keyed by stream id. It copies each
 * channel's current and next show into the shared stream list. Parsing and the updates run as one
 * task on the main looper, and the shared list adapter is redrawn at the end.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.browse.StreamListAdapter;
import app.media.Stream;
import app.screens.EpgLoadCallback;
import e6.HttpResponse;
import kc.ResponseListener;

/**
 * The guide of all channels (tv/full_epg): {"<stream id>": ["now", "next"], ...}. Each listed
 * channel gets its programme and the next one, then the channel list redraws on the main thread.
 */
public final class EpgResponseHandler implements ResponseListener {
    public final EpgLoadCallback callback;
    public final int kind;

    public EpgResponseHandler(EpgLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Any status other than 200, including 0 when no answer came, leaves the guide untouched.
        if (response.code != 200) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject guide = new JSONObject((String) response.body);
                // Iterates over a copy, so the loop is unaffected if the adapter's list changes
                // while it runs.
                for (Stream stream : new ArrayList<>(StreamListAdapter.getInstance().allItems)) {
                    // The guide's keys are stream ids as strings, and a channel missing from the
                    // guide keeps its old show values.
                    JSONArray shows = guide.optJSONArray(String.valueOf(stream.id));
                    if (shows != null) {
                        // A missing entry becomes "", so ["News"] sets show to News and nextShow
                        // to empty.
                        stream.show = shows.optString(0, "");
                        stream.nextShow = shows.optString(1, "");
                    }
                }
                StreamListAdapter.getInstance().notifyDataSetChanged();
            } catch (Exception e) {
                // A malformed body is only logged, and the list is not redrawn.
                e.printStackTrace();
            }
        });
    }
}
