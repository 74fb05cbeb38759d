/*
 * Turns HTTP responses into app state and screen updates, with one behaviour per instance chosen
 * by the integer kind given at construction, while first and second carry that behaviour's context
 * objects. onResponse switches on kind to fill the player's program panel, show a remaining
 * activation time, adopt a DLNA renderer, load an M3U playlist into the shared stream list, or
 * apply the startup configuration; any other kind falls to runSteps, which runs a JSON step recipe
 * to build a playable link or else moves the resolver on to its next source. Instances also title
 * TabLayout tabs. Kinds 21, 22 and 26 repost themselves to the main thread. The others run on the
 * calling thread and write shared static state (AdManager, LinkResolver, AppState,
 * StreamListAdapter) and the app's preferences.
 */
package live.plpro.response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import live.plpro.App;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.util.AppUtil;


import app.ads.AdManager;
import app.ads.LinkResolver;
import app.ads.ListNotifier;
import app.ads.M3uParser;
import app.ads.LoadListener;
import app.ads.SourceSettings;
import app.ads.StartupHelper;
import app.ads.TvStreamsViewModel;
import app.ads.VideoSource;
import app.browse.StreamListAdapter;
import castconfig.CastConfig;
import dlna.DlnaController;
import dlna.DlnaDevice;
import e6.HttpResponse;
import app.media.MediaItem;
import app.media.Stream;
import kc.ResponseListener;
import ui2.UpdateDialogService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback shared by several listeners; {@code kind} selects the behaviour.
 */
public final class ResultHandler implements
        TabLayoutMediator.TabConfigurationStrategy,
        ResponseListener {

    /**
     * Chosen once at construction and never changed; it decides which branch of onResponse runs
     * and how first and second are cast, so a kind must be paired with the right argument types or
     * a ClassCastException follows.
     */
    public final int kind;
    /**
     * Context object whose type depends on kind: the player holder for 19, a DlnaController for
     * 24, a TvStreamsViewModel for 25, a LoadListener (may be null) for 26, and a LinkResolver for
     * the default kind; kinds 21 and 22 never read it.
     */
    public final Object first;
    /**
     * Second context object: the Stream for 19, the target TextView for 21 and 22, the DlnaDevice
     * for 24, the favourite id list for 25, the account email for 26, and the JSONObject recipe
     * for the default kind.
     */
    public final Object second;

    /**
     * Note the argument order: the first context object comes before kind, then the second context
     * object.
     */
    public ResultHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 20: TvFragment's tabs are titled with their categories' names. */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Reads no field of this handler, so any kind can serve as the tab strategy; the tab takes
        // the name of the entry the adapter returns for the same position.
        tab.setText(app.browse.TabsPagerAdapter.getTab(position).name);
    }

    /**
     * Dispatches on kind. Kinds 21, 22 and 26 re-enter this method on the main looper when called
     * from another thread. Every other kind runs on the calling thread, so its code must not touch
     * views directly; kind 25 hands its UI refresh to the main thread itself.
     */
    @Override
    public final void onResponse(HttpResponse response) {
        // Kinds 21 and 22 show the activation time in a view, so they run on the main thread.
        if ((kind == 21 || kind == 22) && Looper.myLooper() != Looper.getMainLooper()) {
            // The response object is captured and replayed unchanged, so the second call passes
            // the looper check and falls into the switch.
            new Handler(Looper.getMainLooper()).post(() -> onResponse(response));
            return;
        }
        switch (kind) {
            case 19: {
                // These casts sit outside the try block, so wrong argument types are not caught
                // here.
                androidx.fragment.app.m_2 holder = (androidx.fragment.app.m_2) first;
                Stream stream = (Stream) second;
                String title = "", overview = "";
                try {
                    // The body is expected to be a JSON array whose first two entries are the
                    // title and the overview; a shorter array or a non-JSON body throws and ends
                    // in the catch below.
                    JSONArray array = new JSONArray((String) response.body);
                    title = array.getString(0);
                    overview = array.getString(1);

                    // Long overviews are cut at the first space at or after character 300 and get
                    // "..." appended: with a 450-character text whose first such space is at index
                    // 305, 305 characters remain. If no space follows index 300, the text is kept
                    // whole.
                    if (overview.length() > 300) {
                        int i = overview.indexOf(" ", 300);
                        if (i > -1) {
                            overview = overview.substring(0, i) + "...";
                        }
                    }

                    // An empty title means the server had no program data; the stream's own name
                    // and a fixed "without info" string are shown instead, replacing any trimmed
                    // overview.
                    if (title.isEmpty()) {
                        title = stream.name;
                        overview = ((PlayerActivity) holder.owner).getString(R.string.without_info);
                    }

                    ((PlayerActivity) holder.owner).programNameView.setText(title);
                    ((PlayerActivity) holder.owner).streamOverviewView.setText(overview);

                } catch (Exception e1) {
                    // the info panel keeps its previous text
                }
                return;
            }
            case 21: {
                // first is not used by this kind; only the TextView in second is updated.
                TextView time = (TextView) second;

                try {
                    JSONObject rsp = new JSONObject((String) response.body);
                    // A missing "ok" key throws JSONException rather than returning, and both end
                    // without changing the view or the ad deadline.
                    if (!rsp.getBoolean("ok")) {
                        return;
                    }
                    // "time" is a count of seconds. For 5430 this gives hours 1 and minutes 30, so
                    // the text is "1h 30m"; 3600 gives "1h " trimmed to "1h", and anything under
                    // 60 gives an empty string because seconds are dropped.
                    int seconds = rsp.getInt("time");
                    int hours = seconds / 3600;
                    int minutes = seconds % 3600 / 60;
                    StringBuilder builder = new StringBuilder();
                    if (hours > 0) {
                        builder.append(hours);
                        builder.append("h ");
                    }
                    if (minutes > 0) {
                        builder.append(minutes);
                        builder.append("m");
                    }
                    // Same computation as kind 22, but the result is wrapped in a fixed label.
                    time.setText(String.format(Locale.ROOT, "Tiempo restante: %s",
                            builder.toString().trim()));

                    long current = System.currentTimeMillis();
                    // Stores an absolute epoch-millisecond deadline: now plus the same "time"
                    // value read as a long and scaled by 1000, so 5430 seconds adds 5,430,000 ms.
                    AdManager.adBlockedUntil = current + (1000L * rsp.getLong("time"));
                    System.currentTimeMillis();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return;
            }
            case 22: {
                // Identical to kind 21 except that only the bare duration, such as "1h 30m", is
                // written to the view.
                TextView time1 = (TextView) second;

                try {
                    JSONObject rsp = new JSONObject((String) response.body);
                    if (!rsp.getBoolean("ok")) {
                        return;
                    }
                    int seconds = rsp.getInt("time");
                    int hours = seconds / 3600;
                    int minutes = seconds % 3600 / 60;
                    StringBuilder builder = new StringBuilder();
                    if (hours > 0) {
                        builder.append(hours);
                        builder.append("h ");
                    }
                    if (minutes > 0) {
                        builder.append(minutes);
                        builder.append("m");
                    }
                    time1.setText(builder.toString().trim());

                    long current = System.currentTimeMillis();
                    // Shares the AdManager.adBlockedUntil deadline with kind 21, so whichever
                    // response arrives last sets it.
                    AdManager.adBlockedUntil = current + (1000L * rsp.getLong("time"));
                    System.currentTimeMillis();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return;
            }
            case 24: {
                DlnaController controller = (DlnaController) first;
                DlnaDevice device = (DlnaDevice) second;
                // The tags are matched in their escaped "&gt;"/"&lt;" form, and only the first
                // match is used. When no title is found, appName keeps its previous value.
                Pattern pattern1 = Pattern.compile("dc:title&gt;(.*?)&lt;/dc:title");
                // Throws ClassCastException if the body is not a String; nothing in this branch
                // catches it.
                Matcher matcher1 = pattern1.matcher((String) response.body);
                if (matcher1.find()) {
                    controller.appName = matcher1.group(1);
                }
                Pattern pattern2 = Pattern.compile("dc:creator&gt;(.*?)&lt;/dc:creator");
                Matcher matcher2 = pattern2.matcher((String) response.body);
                // Only the first dc:creator match is checked, and the tags must appear in the same
                // escaped form as the title.
                if (matcher2.find() && matcher2.groupCount() > 0) {
                    // A device is only adopted when the creator equals "PLPro " + AppState.deviceId;
                    // otherwise only appName may change.
                    if (matcher2.group(1).equals("PLPro " + AppState.deviceId)) {
                        // The device is stored first because the subtitle below reads
                        // controller.device.friendlyName, and the notification and refresh that
                        // follow act on the newly adopted device.
                        controller.device = device;
                        // The menu item and the layout may each be null when their screen is
                        // absent; each is updated only if present, while the notification and
                        // refresh still run.
                        if (controller.menuItem != null) {
                            controller.menuItem.setIcon(R.drawable.dlna_connected);
                        }
                        if (controller.layout != null) {
                            TextView text1 = (TextView) controller.layout.findViewById(R.id.title);
                            TextView text2 = (TextView) controller.layout.findViewById(R.id.subtitle);
                            // The title uses controller.appName, which is the value just matched
                            // or, if no title matched, the one kept from before.
                            text1.setText(String.format(App.instance.getString(R.string.playing), controller.appName));
                            text2.setText(controller.device.friendlyName);
                            controller.layout.setVisibility(View.VISIBLE);
                        }
                        controller.updateNotification();
                        controller.scheduleRefresh();
                    }
                }
                return;
            }
            case 25: {
                TvStreamsViewModel tStreams = (TvStreamsViewModel) first;
                // Holds favourite stream ids as strings; each parsed stream is matched against it
                // by its id turned into a string.
                ArrayList preference = (ArrayList) second;
                String body = (String) response.body;
                ArrayList<Stream> streams = new ArrayList<>();
                HashMap<String, Integer> categories = new HashMap<>();
                try {
                    // Splitting on an optional carriage return before each newline accepts both
                    // Windows and Unix line endings.
                    String[] lines = body.split("\r?\n");
                    String group = null;
                    String number = null;
                    String altName = null;
                    String name = null;
                    String logo = "";
                    boolean hasInfo = false;
                    int count = 0;
                    // Collects header options from #EXTVLCOPT lines and from '|' suffixes until
                    // the next stream line, which receives the map; a fresh map then starts, so
                    // headers never carry over to later streams.
                    HashMap<String, String> headers = new HashMap<>();
                    for (String line : lines) {
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        // Every later address line after the first #EXTINF becomes a stream with
                        // the most recent attributes; other # lines are skipped.
                        if (line.contains("#EXTINF")) {
                            number = M3uParser.attribute(line, M3uParser.NUMBER);
                            altName = M3uParser.attribute(line, M3uParser.ALT_NAME);
                            logo = M3uParser.attribute(line, M3uParser.LOGO);
                            name = M3uParser.attribute(line, M3uParser.NAME);
                            group = M3uParser.attribute(line, M3uParser.GROUP);
                            hasInfo = true;
                        } else if (line.contains("#EXTVLCOPT")) {
                            int separator = line.indexOf("=");
                            if (separator > -1) {
                                // header options apply to the next stream
                                String option = line.substring(11, separator);
                                String value = line.substring(separator + 1);
                                if (option.equals("http-referrer")) {
                                    headers.put("Referer", value);
                                } else if (option.equals("http-user-agent")) {
                                    headers.put("User-Agent", value);
                                }
                            }
                        } else if (hasInfo && !line.startsWith("#")) {
                            if (line.contains("|")) {
                                // Options after the address look like
                                // "url|http-referrer=a|http-user-agent=b"; parts without '=' are
                                // skipped, and these options go into the same header map as any
                                // #EXTVLCOPT ones.
                                String[] parts = line.split("\\|");
                                for (int i = 1; i < parts.length; i++) {
                                    int separator = parts[i].indexOf("=");
                                    if (separator < 0) {
                                        continue;
                                    }
                                    String option = parts[i].substring(0, separator);
                                    String value = parts[i].substring(separator + 1);
                                    if (option.equals("http-referrer")) {
                                        headers.put("Referer", value);
                                    } else if (option.equals("http-user-agent")) {
                                        headers.put("User-Agent", value);
                                    }
                                }
                                // Only the part before the first '|' is kept as the stream
                                // address; its options go into the stream's headers.
                                line = parts[0];
                            }
                            // count grows once per stream line, not per #EXTINF line, so it
                            // matches each stream's position in the playlist.
                            count++;
                            // Streams with an empty group are filed under a shared fallback
                            // category name.
                            if (group.isEmpty()) {
                                group = "Sin categoria";
                            }
                            int categoryId;
                            if (categories.containsKey(group)) {
                                categoryId = categories.get(group);
                            } else {
                                // Category ids are handed out from 1 in order of first appearance:
                                // groups "News", "Sports", "News" get ids 1, 2, 1.
                                categoryId = categories.size() + 1;
                                categories.put(group, categoryId);
                            }
                            // Allowing at most nine digits keeps Integer.parseInt below within int
                            // range, since 999,999,999 is less than Integer.MAX_VALUE.
                            if (number == null || !number.matches("\\d{1,9}")) {
                                // count numbers stream lines from 1, so the third stream without a
                                // numeric tvg-id gets channel 3.
                                number = String.valueOf(count);
                            }
                            // Falls back to the alternative name only when the NAME attribute
                            // returned null.
                            if (name == null && altName != null) {
                                name = altName;
                            }
                            int channelNumber = Integer.parseInt(number);
                            streams.add(new Stream(line, name, headers, logo, channelNumber, categoryId));
                            headers = new HashMap<>();
                        }
                    }
                } catch (Exception e1) {
                    // The catch covers the whole loop, so a bad line stops parsing; the streams
                    // and categories collected before it are still published below.
                    e1.printStackTrace();
                }
                ArrayList<MediaItem> groups = new ArrayList<>();
                // The TreeSet orders the tabs alphabetically by name, while each tab keeps its
                // first-seen id: with "Sports"=1 and "News"=2 the tabs come out as News(2), then
                // Sports(1).
                for (String category : new TreeSet<>(categories.keySet())) {
                    int categoryId = categories.get(category);
                    groups.add(new MediaItem(categoryId, category, "",
                            "", false, 0));
                }
                // The tab list is replaced outright, while the streams below are appended to
                // allItems without clearing what it already holds.
                StreamListAdapter.getInstance().tabs = groups;
                for (Stream item : streams) {
                    if (preference.contains("" + item.getId())) {
                        item.favorite = true;
                    }
                    StreamListAdapter.getInstance().allItems.add(item);
                }
                // The list refresh runs on the main looper because this branch itself may run on a
                // network thread.
                new Handler(Looper.getMainLooper()).post(new ListNotifier(tStreams, 0));
                return;
            }
            case 26: {
                // Handled on the main thread: it may show the update dialog and its callback
                // changes screens.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(() -> onResponse(response));
                    return;
                }
                LoadListener callback = (LoadListener) first;
                String email = (String) second;
                // Any status other than 200 reports error code 1001 and leaves preferences and
                // static settings untouched.
                if (response.statusCode != 200) {
                    if (callback != null) {
                        callback.onError(1001);
                    }
                } else {
                    try {
                        JSONObject json1 = new JSONObject((String) response.body);
                        // Preference writes are buffered in this editor and saved only by apply()
                        // at the end. An early return or an exception discards them, but static
                        // fields assigned before that point keep their new values.
                        SharedPreferences.Editor editor = App.instance
                                .getPrefs().edit();

                        editor.putString("imdb", json1.optString("imdb"));
                        // An absent "client" key sets the address to an empty string rather than
                        // keeping the previous one, unlike "auth" just below, which is only read
                        // when present.
                        AppUtil.ADDRESS = json1.optString("client", "");
                        if (json1.has("auth")) {
                            StartupHelper.origin = json1.optString("auth", "");
                        }
                        // The version array holds [code, name, forced]. Only a code above 21 shows
                        // the update dialog, and a missing forced flag counts as forced.
                        JSONArray vArr = json1.optJSONArray("version");
                        if (vArr != null) {
                            int vCode = vArr.optInt(0, 0);
                            String vName = vArr.optString(1, "");
                            boolean update = vArr.optBoolean(2, true);
                            if (vCode > 21) {

                                // Without a current activity the dialog cannot be shown, so the
                                // method returns: the callback is never told and no buffered
                                // preference is saved.
                                if (App.instance.currentActivity == null) {
                                    return;
                                }

                                UpdateDialogService.showUpdateDialog(
                                        App.instance.currentActivity,
                                        vCode,
                                        vName,
                                        json1.optString("apk", ""),
                                        update);
                                // A forced update stops here as well, so neither onSuccess nor the
                                // remaining settings run; an optional update falls through and
                                // continues.
                                if (update) {
                                    return;
                                }
                            }
                        }
                        JSONObject social = json1.optJSONObject("social");
                        if (social != null) {
                            AppState.telegramUrl = social.optString("telegram", "");
                            AppState.telegramAppUrl = social.optString("telegramApp", "");
                            AppState.facebookUrl = social.optString("facebook", "");
                            AppState.facebookAppUrl = social.optString("facebookApp", "");
                        }
                        boolean v = json1.optBoolean("pro", false);
                        // A pro account turns ads off, stores that choice and schedules the
                        // startup work; otherwise ads are on and the email retry counter below
                        // advances.
                        if (v) {
                            AppUtil.active = false;
                            editor.putBoolean("ad", false);
                            StartupHelper.scheduleStartup();
                            StartAppSDK.enableReturnAds(false);
                        } else {
                            AppUtil.active = true;
                            editor.putBoolean("ad", true);
                            StartAppSDK.enableReturnAds(false);

                            if (!email.isEmpty()) {
                                // The counter starts from 1 and gains one per non-pro response
                                // carrying an email. After ten such responses it reads 11, which
                                // is above 10, so the saved email is cleared and the counter
                                // removed.
                                int attemps = App.instance.getPrefs().getInt("emailAttemps", 1);
                                if (attemps > 10) {
                                    editor.putString("email", "")
                                            .remove("emailAttemps");
                                } else {
                                    editor.putInt("emailAttemps", attemps + 1);
                                }
                            }
                        }

                        // The ad array is read by position: [0] ad_time, [1] ad_time_2, [2]
                        // ad_max, [3] ad_max_2, [4] reward_min_time, [5] ad_max_per_day, [6]
                        // ad_delay. A missing entry writes its default, while -1 or any negative
                        // skips that key and keeps the stored value. For [45, -1] the defaults
                        // fill the later keys, ad_time becomes 45 and ad_time_2 is left unchanged.
                        if ((vArr = json1.optJSONArray("ad")) != null) {
                            int adTime1 = vArr.optInt(0, 30);
                            int adTime2 = vArr.optInt(1, 30);
                            int maxAds1 = vArr.optInt(2, 2);
                            int maxAds2 = vArr.optInt(3, 1);
                            int minutes = vArr.optInt(4, 12);
                            int maxPerDay = vArr.optInt(5, 10);
                            int activeTime = vArr.optInt(6, 45);

                            if (adTime1 > -1) {
                                editor.putInt("ad_time", adTime1);
                            }
                            if (maxAds1 > -1) {
                                editor.putInt("ad_max", maxAds1);
                            }
                            if (adTime2 > -1) {
                                editor.putInt("ad_time_2", adTime2);
                            }
                            if (maxAds2 > -1) {
                                editor.putInt("ad_max_2", maxAds2);
                            }
                            if (minutes > -1) {
                                editor.putInt("reward_min_time", minutes);
                            }
                            if (maxPerDay > -1) {
                                editor.putInt("ad_max_per_day", maxPerDay);
                            }
                            if (activeTime > -1) {
                                editor.putInt("ad_delay", activeTime);
                            }
                            // The older key names are removed whenever an ad array is present, so
                            // only the new keys remain afterwards.
                            editor.remove("adTime")
                                    .remove("adMax")
                                    .remove("adTime2")
                                    .remove("adMaxPerDay");

                        }
                        editor.putInt("previewTimeAd",
                                json1.optInt("previewTime", 30));
                        JSONObject images = json1.optJSONObject("images");
                        if (images != null) {
                            String channelImage = images.optString("channels", "");
                            String movieImage = images.optString("movies", "");
                            String serieImage = images.optString("series", "");

                            editor.putString("channelsImage", channelImage)
                                    .putString("moviesImage", movieImage)
                                    .putString("seriesImage", serieImage);
                        }

                        {
                            // Both resolver tables are replaced on every successful response, so
                            // the previous servers are dropped even when "vod_servers" is absent.
                            LinkResolver.hostFlags = new HashMap<>();
                            LinkResolver.resolvers = new ArrayList<>();
                            JSONArray arr = json1.optJSONArray("vod_servers");
                            if (arr != null) {
                                for (int i = 0; i < arr.length(); i++) {
                                    // Each entry is [host, valid, code, enabled]. The first two
                                    // are required and throw if missing, which sends the whole
                                    // response to the catch with error 1002; code defaults to 1
                                    // and enabled to false.
                                    JSONArray entry = arr.getJSONArray(i);
                                    String host = entry.getString(0);
                                    boolean valid = entry.getBoolean(1);
                                    int code = entry.optInt(2, 1);
                                    boolean enabled = entry.optBoolean(3, false);
                                    LinkResolver.hostFlags.put(host, valid);
                                    LinkResolver.resolvers.add(new SourceSettings(host,
                                            code,
                                            enabled));
                                }
                            }
                        }


                        JSONObject messageStream = json1.optJSONObject("messageStream");
                        if (messageStream != null) {
                            String message = messageStream.optString("message", "");
                            String url = messageStream.optString("url", "");
                            int time = messageStream.optInt("time", 0);

                            // The message is always written, even when empty, which clears an
                            // earlier one; the URL and the time are written only when set, so
                            // older values of those two survive.
                            editor.putString("messageStream", message);
                            if (!url.isEmpty()) {
                                editor.putString("messageStreamUrl", url);
                            }
                            if (time > 0) {
                                editor.putInt("messageStreamTime", time);
                            }

                        }
                        // Empty user-agent strings are ignored, so the previous user agent stays
                        // in effect.
                        String ua = json1.optString("ua", "");
                        if (!ua.isEmpty()) {
                            AppState.playerUserAgent = ua;
                        }
                        String ua2 = json1.optString("vod_ua", "");
                        if (!ua2.isEmpty()) {
                            LinkResolver.userAgent = ua2;
                        }
                        // A default domain is written whenever the key is absent, replacing any
                        // stored value.
                        editor.putString("vod_domain",
                                json1.optString("vod_domain", "vod.example"));

                        String cast = json1.optString("cast_id", "");
                        if (!cast.isEmpty()) {
                            // The cast configuration is created lazily with argument 3 the first
                            // time a cast id arrives, and later ids only replace its appId.
                            if (CastConfig.instance == null) {
                                CastConfig.instance = new CastConfig(3);
                            }
                            CastConfig.instance.appId = cast;
                        }

                        // apply() saves asynchronously, so onSuccess may run before the values
                        // reach disk; reads through the same preferences object already see them.
                        editor.apply();
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    } catch (Exception e3) {
                        // Any exception in this branch, including a non-JSON body or a malformed
                        // server entry, reports error code 1002.
                        e3.printStackTrace();
                        if (callback != null) {
                            callback.onError(1002);
                        }
                    }
                }
                return;
            }
            default:
                runSteps(response);
                return;
        }
    }

    /**
     * Handles every kind not named in onResponse: first must be a LinkResolver and second a recipe
     * object with a "steps" array and a "name" string. Only a "result" step delivers a link;
     * otherwise the resolver moves on to its next source or reports failure.
     */
    private void runSteps(HttpResponse response) {
        LinkResolver resolver = (LinkResolver) first;
        JSONObject recipe = (JSONObject) second;
        // The response headers are stored on the resolver before any step runs, because "headers"
        // steps read them from there.
        resolver.headers = response.headers;

        // The label lets a finished "result" step jump past both the catch and the fallback below.
        labels:
        {
            String html = (String) response.body;
            try {
                JSONArray steps = recipe.getJSONArray("steps");
                // The recipe name is used as the prefix for values copied from headers.
                String result = recipe.getString("name");
                // Steps run in array order and share resolver.pathParams, so a later step can use values
                // written by an earlier one. A step with an unknown type keeps index -1 and is
                // ignored. Any exception ends the loop and falls through to the next source.
                for (int i = 0; i < steps.length(); i++) {
                    JSONObject step = steps.getJSONObject(i);
                    // Maps each type string to a case number for the second switch.
                    int index = -1;
                    switch (step.getString("type")) {
                        case "results":
                            index = 0;
                            break;
                        case "headers":
                            index = 1;
                            break;
                        case "json":
                            index = 2;
                            break;
                        case "regex":
                            index = 3;
                            break;
                        case "result":
                            index = 4;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // "results" holds, for each parameter name, a set of operations:
                            // "replace" [from, to] and "sub" [start] or [start, end]. For the
                            // value "abcdef", sub [1, 4] gives "bcd" and sub [2] gives "cdef". A
                            // name not yet in pathParams is skipped, and an index out of range
                            // throws and ends the recipe.
                            JSONObject names = step.getJSONObject("results");
                            JSONArray _names = names.names();
                            int length = _names != null ? _names.length() : 0;
                            for (int n = 0; n < length; n++) {
                                String name = _names.getString(n);
                                JSONObject methods = names.getJSONObject(name);
                                JSONArray methodNames = methods.names();
                                int methodCount = methodNames != null ? methodNames.length() : 0;

                                for (int m = 0; m < methodCount; m++) {
                                    String method = methodNames.getString(m);
                                    JSONArray params = methods.getJSONArray(method);
                                    if (method.equals("replace")) {
                                        String newValue = resolver.pathParams.get(name);
                                        if (newValue != null) {
                                            resolver.pathParams.put(name,
                                                    newValue.replace(params.getString(0),
                                                            params.getString(1)));
                                        }
                                    } else if (method.equals("sub")) {
                                        String newValue = resolver.pathParams.get(name);
                                        if (newValue != null) {
                                            int end = params.optInt(1, -1);
                                            resolver.pathParams.put(name,
                                                    end > -1 ? newValue.substring(params.getInt(0), end)
                                                            : newValue.substring(params.getInt(0)));
                                        }
                                    }
                                }

                            }
                            break;
                        case 1:
                            JSONArray headerNames = step.getJSONArray("headers");
                            for (int j = 0; j < headerNames.length(); j++) {
                                // Each listed header whose name is a key in the stored response
                                // headers has its first value saved under "<recipe
                                // name>_<header>"; with recipe name "src" and header "Location",
                                // the key is "src_Location".
                                if (resolver.headers.containsKey(headerNames.getString(j))) {
                                    List<String> list = resolver.headers.get(headerNames.getString(j));
                                    if (list != null && list.size() > 0) {
                                        resolver.pathParams.put(result + "_" + headerNames.getString(j),
                                                list.get(0));
                                    }
                                }
                            }
                            break;
                        case 2:
                            // The body is parsed as a whole with Jackson. Each entry's "path" is a
                            // JSON Pointer, and a path that finds nothing yields Jackson's missing
                            // node, whose text is an empty string, so the name is still set.
                            ObjectMapper reader = new ObjectMapper();
                            JSONArray paths = step.getJSONArray("json");
                            // A null body throws here; the catch below turns that into a move to
                            // the next source.
                            if (html == null) {
                                throw new IllegalArgumentException(String.format("argument \"%s\" is null",
                                        "content"));
                            }
                            JsonNode tree;
                            try {
                                tree = reader._readTreeAndClose(reader._jsonFactory.createParser(html));
                            } catch (JsonProcessingException e) {
                                throw e;
                            } catch (IOException e) {
                                throw JsonMappingException.fromUnexpectedIOE(e);
                            }
                            for (int j = 0; j < paths.length(); j++) {
                                JSONObject path = paths.getJSONObject(j);
                                String text = tree.at(path.getString("path")).asText();
                                resolver.pathParams.put(path.getString("name"), text);
                            }
                            break;
                        case 3:
                            Pattern pattern = Pattern.compile(step.getString("regex"));
                            // Only the first match is used. "$1" to "$n" in the template are
                            // replaced with the matching groups, so for groups "a" and "b" the
                            // template "$1?token=$2" becomes "a?token=b". A group that did not
                            // take part in the match leaves its placeholder, and when nothing
                            // matches the name is not stored.
                            Matcher matcher = pattern.matcher(html);
                            String value = step.getString("result");
                            if (matcher.find()) {
                                for (int j = 1; j < matcher.groupCount() + 1; j++) {
                                    String group = matcher.group(j);
                                    if (group != null) {
                                        value = value.replace("$" + j, group);
                                    }
                                }
                                resolver.pathParams.put(step.getString("name"), value);
                            }
                            break;
                        case 4:
                            // Every pathParams entry is substituted into the template as "$key",
                            // so all values stored by earlier steps are available here.
                            value = step.getString("result");
                            for (Map.Entry<String, String> p : resolver.pathParams.entrySet()) {
                                value = value.replace("$" + p.getKey(), p.getValue());
                            }
                            // headers stays null unless the step has a "head" array. Each element
                            // there is an object whose first key is the header name and whose
                            // value gets the same "$key" substitution.
                            Map<String, String> headers = null;
                            if (step.has("head")) {
                                headers = new HashMap<>();
                                JSONArray heads = step.getJSONArray("head");
                                for (int j = 0; j < heads.length(); j++) {
                                    JSONObject head = heads.getJSONObject(j);
                                    String key = head.keys().next();
                                    String headerValue = head.getString(key);
                                    for (Map.Entry<String, String> p : resolver.pathParams.entrySet()) {
                                        headerValue = headerValue.replace("$" + p.getKey(), p.getValue());
                                    }
                                    headers.put(key, headerValue);
                                }
                            }
                            List<VideoSource> list = new ArrayList<>();
                            // The callback receives a single source built from the finished
                            // template, together with the optional headers.
                            list.add(new VideoSource(resolver, value, ""));
                            resolver.callback.onResolved(list, headers);
                            // Leaving the labelled block skips the fallback to the next source.
                            break labels;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // no result step finished: try the next source
            if (resolver.sources.length() > resolver.count) {
                // resolver.count is the index of the next unused source; it is increased before
                // loading so that a later failure of this source moves on to the one after.
                try {
                    JSONObject nextSource = resolver.sources.getJSONObject(resolver.count);
                    resolver.count++;
                    resolver.loadFromJson(nextSource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every source has been tried without a finished result step, so the resolver
                // reports failure with code 0.
                resolver.reportError(0);
            }
        }
    }

}
