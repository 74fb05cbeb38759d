/*
 * Turns the server's JSON answer for one episode's links into VideoLink objects and reports them
 * to the listener on the main thread. Each array entry is itself an array read by position: index
 * 0 is the URL and source id, 1 the server and 3 the label. A non-200 status, or any parsing
 * failure, posts task code 4 instead of the success code 3.
 */
package app.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.media.VideoLink;
import app.screens.DispatchTask;
import e6.HttpResponse;
import kc.ResponseListener;
import app.callbacks.LinksListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public final class TvLinksCallback implements ResponseListener {
    public final LinksListener listener;
    public final String showName;
    public final int season;
    public final int episode;
    public final int id;

    public TvLinksCallback(LinksListener listener, String showName, int season, int episode, int id) {
        this.listener = listener;
        this.showName = showName;
        this.season = season;
        this.episode = episode;
        this.id = id;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        if (response.statusCode != 200) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(listener, 4, null));
        } else {
            try {
                List<VideoLink> links = new ArrayList<>();
                JSONArray data = new JSONArray((String) response.body);
                for (int i = 0; i < data.length(); i++) {
                    JSONArray item = data.getJSONArray(i);
                    // Every entry gets the same name, for example "Show 1x5" for season 1 episode
                    // 5, and Locale.ROOT keeps the digits ASCII.
                    String name = String.format(Locale.ROOT, "%s %dx%d", showName, season, episode);
                    VideoLink videoLink = new VideoLink();
                    videoLink.id = id;
                    videoLink.sourceId = item.getString(0);
                    videoLink.url = videoLink.sourceId;
                    videoLink.name = name;
                    videoLink.label = item.getString(3);
                    videoLink.server = item.getString(1);
                    // The link's host serves as its tag, and Uri.getHost gives null for a URL that
                    // has no host.
                    videoLink.sourceTag = Uri.parse(item.getString(0)).getHost();
                    videoLink.headers = new HashMap<>();
                    videoLink.host = "";
                    links.add(videoLink);
                }
                new Handler(Looper.getMainLooper()).post(new DispatchTask(listener, 3, links));
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new DispatchTask(listener, 4, e));
            }
        }
    }
}
