/*
 * Handles an HTTP response for one of three screens, chosen by variant, with four untyped slots
 * holding that screen's objects. Calls from other threads are reposted to the main looper and then
 * run the matching case. Variant 1 counts an activation attempt and shows the success dialog.
 * Variant 2 fills a movie page's overview, runtime chip, backdrop and link list. Any other variant
 * appends EPG entries to a player's list. Callers must fill the slots in the order each case casts
 * them, or the cast throws ClassCastException.
 */
package live.plpro.tasks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import com.squareup.picasso.Picasso;

import app.browse.EpgAdapter;
import e6.HttpResponse;
import app.media.EpgEntry;
import app.media.Movie;
import app.media.VideoLink;
import kc.ResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import live.plpro.ActivationActivity;
import live.plpro.MovieActivity;
import live.plpro.PlayerActivity;
import live.plpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallback implements ResponseListener
{
    public final int variant;
    /**
     * The activity always goes in first; the next three slots are editor, counter and button for
     * variant 1, text view, chip and image view for variant 2, and list, list view and adapter
     * otherwise.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Variant comes last here and is stored unchecked; any value other than 1 or 2 takes the EPG
     * path.
     */
    public ResultCallback(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        // The answer arrives on a worker thread; every variant updates views on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The reposted call carries the same response, and on the main looper it passes this
            // check and runs the switch once.
            new Handler(Looper.getMainLooper()).post(() -> onResponse(httpResponse));
            return;
        }
        int i;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // The variant selects which screen this response belongs to.
        switch (this.variant) {
            case 1:
                ActivationActivity activationActivity = (ActivationActivity) obj3;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) obj2;
                AtomicInteger atomicInteger = (AtomicInteger) obj;
                Button button = (Button) this.fourth;
                int i2 = ActivationActivity.defaultValue;
                activationActivity.getClass();
                // The counter is incremented and saved before parsing, so an unreadable body still
                // counts; a count of 2 is saved as 3.
                editor.putInt("activation_count", atomicInteger.incrementAndGet()).apply();
                try {
                    JSONObject jSONObject = new JSONObject((String) httpResponse.body);
                    button.setText(R.string.show);
                    button.setEnabled(true);
                    // The "time" value is multiplied by 1000 before the dialog gets it, so 1700
                    // becomes 1700000.
                    activationActivity.showSuccessDialog(jSONObject.getLong("time") * 1000);
                    return;
                } catch (JSONException e) {
                    // On a parse failure the button keeps its earlier text and enabled state, and
                    // no dialog appears.
                    e.printStackTrace();
                    return;
                }
            case 2:
                MovieActivity movieActivity = (MovieActivity) obj3;
                TextView textView = (TextView) obj2;
                Chip chip = (Chip) obj;
                ImageView imageView = (ImageView) this.fourth;
                try {
                    JSONObject json = new JSONObject((String) httpResponse.body);
                    JSONArray info = json.getJSONArray("info");
                    JSONArray urls = json.getJSONArray("urls");
                    // The info array holds the backdrop at index 0, the overview text at 1 and an
                    // optional runtime at 2, which defaults to 0.
                    String backdrop = info.getString(0);
                    String overview = info.getString(1);
                    int runtime = info.optInt(2, 0);
                    textView.setText(overview);
                    // A runtime of 0 or none leaves the chip as it was; 95 shows "95 min", and
                    // Locale.ROOT keeps the digits ASCII.
                    if (runtime > 0) {
                        chip.setVisibility(View.VISIBLE);
                        chip.setText(String.format(Locale.ROOT, "%d min", runtime));
                    }
                    if (backdrop.isEmpty()) {
                        // With no backdrop, the image is loaded from whatever the movie's overview
                        // field holds.
                        Picasso.get().load(movieActivity.movie.overview).into(imageView);
                    } else {
                        if (!backdrop.startsWith("http")) {
                            // Relative paths get the TMDB image base, and every "w500" then
                            // becomes "w1280", so "w500/x.jpg" ends as ".../t/p/w1280/x.jpg".
                            backdrop = "https://image.tmdb.org/t/p/".concat(backdrop);
                        }
                        Picasso.get().load(backdrop.replace("w500", "w1280")).into(imageView);
                    }
                    ArrayList arrayList = new ArrayList();
                    for (i = 0; i < urls.length(); i++) {
                        // Each url entry is read as source, label and server, and every link also
                        // copies the movie's id and name.
                        JSONArray entry = urls.getJSONArray(i);
                        VideoLink videoLink = new VideoLink();
                        Movie season = movieActivity.movie;
                        videoLink.id = season.id;
                        videoLink.name = season.name;
                        videoLink.sourceId = entry.getString(0);
                        // The source's host becomes the tag; Uri.getHost gives null when the
                        // source has no host.
                        videoLink.sourceTag = android.net.Uri.parse(videoLink.sourceId).getHost();
                        videoLink.label = entry.getString(1);
                        videoLink.server = entry.getString(2);
                        videoLink.host = "";
                        arrayList.add(videoLink);
                    }
                    // The link list is replaced, not merged.
                    movieActivity.movie.links = arrayList;
                    movieActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    return;
                } catch (JSONException e2) {
                    // A failure partway leaves the text, chip and image already set while the
                    // movie's earlier links stay in place.
                    e2.printStackTrace();
                    // Unreadable details end the loading with the load error instead of a spinner.
                    movieActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    Toast.makeText(movieActivity, R.string.load_error, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                PlayerActivity playerActivity = (PlayerActivity) obj3;
                List list = (List) obj2;
                ListView listView = (ListView) obj;
                EpgAdapter epgAdapter = (EpgAdapter) this.fourth;
                // Any status but 200 hides the loading view at child 1, shows the empty view at
                // child 0 and leaves the list unchanged.
                if (httpResponse.code != 200) {
                    playerActivity.epgLayout.getChildAt(1).setVisibility(View.GONE);
                    playerActivity.epgLayout.getChildAt(0).setVisibility(View.VISIBLE);
                    return;
                }
                // The raw body is stored before parsing, so it is kept even when parsing fails.
                playerActivity.epgLoadedId = (String) httpResponse.body;
                try {
                    JSONArray entries = new JSONArray((String) httpResponse.body);
                    // Entries are appended to whatever the list already holds. A parse failure
                    // partway keeps the earlier entries and ends the loading as a full read does.
                    for (i = 0; i < entries.length(); i++) {
                        JSONArray entry = entries.getJSONArray(i);
                        // Each EPG entry passes its two strings to EpgEntry in array order.
                        list.add(new EpgEntry(entry.getString(0), entry.getString(1)));
                    }
                    playerActivity.epgLayout.getChildAt(1).setVisibility(View.GONE);
                    // Child 0 is shown only when the list is still empty after appending;
                    // otherwise the list view is shown.
                    if (list.size() == 0) {
                        playerActivity.epgLayout.getChildAt(0).setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                    }
                    epgAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException unused) {
                    // Unlike the full read, this path never makes the list view visible, even when
                    // entries were appended.
                    playerActivity.epgLayout.getChildAt(1).setVisibility(View.GONE);
                    if (list.size() == 0) {
                        playerActivity.epgLayout.getChildAt(0).setVisibility(View.VISIBLE);
                    }
                    epgAdapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
