/*
 * Handles HTTP responses for many unrelated screens through one listener type. The kind given at
 * construction selects which parser runs, and the three object slots carry the screen, views or
 * data that parser fills. Kinds 5 to 10 parse cast lists, license checks, season listings,
 * playlist downloads and plain text fields, and are always handled on the main thread. Kind 11
 * reads a DLNA device description, kind 12 builds the live stream catalogue, and every other kind
 * treats the body as an HLS playlist. Runners share no state with each other; some branches touch
 * app-wide preferences, the favorites database or the home URL.
 */
package app.dispatch2;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.ErrorNotifier;
import app.ads.LinkResolver;
import app.ads.ListNotifier;
import app.ads.StartupHelper;
import app.ads.TvStreamsViewModel;
import app.browse.CastListAdapter;
import app.browse.StreamListAdapter;
import app.media.Bookmark;
import app.media.CastMember;
import app.media.Category;
import app.media.Episode;
import app.media.MediaItem;
import app.media.Server;
import app.media.Source;
import app.media.Stream;
import app.tv.ui.ProFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dlna.DlnaController;
import dlna.DlnaDevice;
import dlna.DlnaTask;

import kc.HttpRequest;
import kc.ResponseListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.ExitDialogListener;

import live.plpro.App;
import live.plpro.MovieActivity;
import live.plpro.ProVersionActivity;
import live.plpro.R;
import live.plpro.SerieActivity;
import live.plpro.response.ResultHandler;


import e6.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.screens.NewPlaylistFragment;

import db.FavoritesDb;

/**
 * Each runner carries a kind code and three untyped slots; the kind picks the branch in
 * onResponse, and that branch casts target, first and second to the types it expects, so a
 * runner built with the wrong kind or argument order fails with ClassCastException.
 */
public final class TaskRunner implements ResponseListener {
    /**
     * Selects the branch in onResponse: 5 to 12 have their own cases, and any other value,
     * including 0 or a negative number, falls to the playlist branch.
     */
    public final int kind;
    /**
     * The object each branch delivers into; depending on kind it is cast to an activity, fragment,
     * text view, DLNA controller, view model or link resolver, so its runtime type must match the
     * case.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Kind is the last parameter here although it is the first field, so callers pass target,
     * first, second and then kind.
     */
    public TaskRunner(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        // Kind is copied once so the same value drives both the thread hop and the switch below.
        int kind = this.kind;
        // The answer arrives on a worker thread; kinds 5 to 10 update views, so they go on to the
        // main thread.
        if (kind >= 5 && kind <= 10 && Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda calls onResponse again with the same response; on the main thread
            // the check fails and the switch runs, so the work happens once. Kinds 11, 12 and the
            // default branch skip this hop and run on the calling thread.
            new Handler(Looper.getMainLooper()).post(() -> onResponse(response));
            return;
        }
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 5: {
                // Kind 5 expects a JSON object with a "cast" array whose entries each carry name,
                // character and profile_path; a missing key throws JSONException.
                MovieActivity movieActivity = (MovieActivity) target;
                List castList = (List) first;
                CastListAdapter castAdapter = (CastListAdapter) second;
                try {
                    String body = (String) response.body;
                    // If parsing fails partway, members already appended stay in the list but the
                    // adapter is not notified, so the view may not show them until another
                    // refresh.
                    JSONArray cast = new JSONObject(body).getJSONArray("cast");
                    for (int i = 0; i < cast.length(); i++) {
                        JSONObject member = cast.getJSONObject(i);
                        String name = member.getString("name");
                        // Only the literal substring "(voice)" is swapped for the localized
                        // R.string.voz text; any other note in the character name stays as sent.
                        String character = member.getString("character")
                                .replace("(voice)", movieActivity.getString(R.string.voz));
                        // profile_path is appended unchanged, so a value like "/abc.jpg" becomes
                        // the small-size image base followed by "/abc.jpg".
                        String image = "https://image.tmdb.org/t/p/w92" + member.getString("profile_path");
                        castList.add(new CastMember(name, character, image));
                    }
                    castAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 6: {
                // Kinds 6 and 9 run the same license check, one for an activity and one for a
                // fragment; the body is expected to be a JSON object whose "ok" flag says the
                // email was accepted.
                ProVersionActivity proVersionActivity = (ProVersionActivity) target;
                View emailField = (EditText) first;
                TextView statusView = (TextView) second;
                Objects.toString(response);
                try {
                    // An empty body, or an "ok" flag that is missing or false, leaves every view
                    // untouched, so the user sees no change at all.
                    if (!((String) response.body).isEmpty()) {
                        String responseBody = (String) response.body;
                        JSONObject json = new JSONObject(responseBody);
                        if (json.optBoolean("ok", false)) {
                            // The email saved is the one held on the activity, not re-read from
                            // the field, and apply writes it asynchronously.
                            App.instance.getPrefs().edit().putString("pro_email", proVersionActivity.email).apply();
                            emailField.clearFocus();
                            ((InputMethodManager) proVersionActivity.getSystemService("input_method"))
                                    .hideSoftInputFromWindow(emailField.getWindowToken(), 0);
                            // Once "ok" is true, "expire" is required; if it is absent, getString
                            // throws after the email is already saved and the status text keeps
                            // its old value.
                            statusView.setText(String.format(proVersionActivity.getString(R.string.license_expire),
                                    json.getString("expire")));
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 7: {
                // Kind 7 expects a JSON object whose string keys are season numbers, each mapping
                // to an array of episodes; every episode is itself an array read by position as
                // id, number, name, overview and image.
                SerieActivity serieActivity = (SerieActivity) target;
                View progressBar = (ProgressBar) first;
                ExpandableListView expandable = (ExpandableListView) second;
                // Hidden before parsing so the spinner disappears even when the body fails to
                // parse.
                progressBar.setVisibility(View.GONE);
                try {
                    String responseBody = (String) response.body;
                    JSONObject seasons = new JSONObject(responseBody);
                    Iterator<String> keys = seasons.keys();
                    ArrayList seasonKeys = new ArrayList<>();
                    while (keys.hasNext()) {
                        seasonKeys.add(keys.next());
                    }
                    // Season keys sort by number, so "2" comes before "10".
                    Collections.sort(seasonKeys, java.util.Comparator.comparingInt((String key) -> Integer.parseInt(key)));
                    for (String season : (ArrayList<String>) seasonKeys) {
                        JSONArray episodes = seasons.getJSONArray(season);
                        String title = "Temporada " + season;
                        int serieId = serieActivity.serie.id;
                        Integer.parseInt(season);
                        // Each season becomes one group in serieActivity.items, and that season's
                        // episodes go into the group's own items list.
                        Category category = new Category(title, serieId);
                        serieActivity.items.add(category);
                        for (int i = 0; i < episodes.length(); i++) {
                            JSONArray episode = episodes.getJSONArray(i);
                            // optInt and optString fall back to 0 and "" when a slot is missing,
                            // so a short episode array still yields an episode.
                            int episodeId = episode.optInt(0);
                            int episodeNumber = episode.optInt(1);
                            String name = episode.optString(2);
                            String overview = episode.optString(3);
                            String image = episode.optString(4);
                            if (name.isEmpty()) {
                                // Fallback title: season "2" with episode number 5 gives "Episodio
                                // 2x5"; a missing number gives "Episodio 2x0".
                                name = String.format("Episodio %sx%s", season, Integer.valueOf(episodeNumber));
                            }
                            // Full URLs are kept as they are; a relative value is prefixed with
                            // the image host base, and an empty one stays empty.
                            if (!image.isEmpty() && !image.startsWith("http")) {
                                image = "https://image.tmdb.org/t/p/" + image;
                            }
                            ArrayList links = new ArrayList<>();
                            ArrayList items = category.items;
                            int seasonNumber = Integer.parseInt(season);
                            items.add(new Episode(episodeId, name, overview, image, seasonNumber, episodeNumber, links));
                        }
                    }
                    serieActivity.adapter.notifyDataSetChanged();
                    // When the adapter holds exactly one group it is expanded at once; with
                    // several groups all stay collapsed.
                    if (serieActivity.adapter.groups.size() == 1) {
                        expandable.expandGroup(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The activity's progress bar is looked up by id as well, so it is hidden even
                // when it differs from the view passed in first.
                serieActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }
            case 8: {
                // Kind 8 receives the fragment, the name typed by the user and the list URL. A 200
                // status means the download succeeded and the list is saved; any other status
                // shows an error dialog instead.
                Fragment playlistFragment = (NewPlaylistFragment) target;
                String listName = (String) first;
                String listUrl = (String) second;
                if (response.code == 200) {
                    if (listName.isEmpty()) {
                        listName = "Sin titulo";
                    }
                    FavoritesDb db = FavoritesDb.getInstance(playlistFragment.getActivity());
                    db.open();
                    db.open();
                    // The URL is the lookup key: a row with the same lista_url is reused, so
                    // saving one URL twice keeps a single row and the stored name is not updated.
                    Cursor cursor = db.database.rawQuery("SELECT lista_id FROM listas WHERE lista_url=? ",
                            new String[]{listUrl});
                    int listId;
                    if (cursor.moveToFirst()) {
                        listId = cursor.getInt(0);
                    } else {
                        listId = -1;
                    }
                    cursor.close();
                    // A new row is marked as not primary; insert returns -1 on failure, and that
                    // value then becomes the id passed back.
                    if (listId <= -1) {
                        ContentValues values = new ContentValues();
                        values.put("lista_nombre", listName);
                        values.put("lista_url", listUrl);
                        values.put("lista_primaria", Integer.valueOf(0));
                        // The row id comes back as a long and is narrowed to int.
                        listId = Long.valueOf(db.database.insert("listas", null, values)).intValue();
                    }
                    Bookmark list = new Bookmark(listId, listName, listUrl, false);
                    // If the fragment is detached, getActivity returns null and nothing is handed
                    // back to the caller, although the row is already written.
                    if (playlistFragment.getActivity() != null) {
                        Intent intent;
                        if (playlistFragment.getActivity().getIntent() != null) {
                            intent = playlistFragment.getActivity().getIntent();
                        } else {
                            intent = new Intent();
                        }
                        intent.putExtra("ok", true);
                        intent.putExtra("list", list);
                        // The caller receives result code 100 with the "ok" and "list" extras;
                        // reusing the activity's own intent keeps any extras it was started with.
                        playlistFragment.getActivity().setResult(100, intent);
                        playlistFragment.getActivity().finish();
                    }
                } else {
                    // requireActivity throws IllegalStateException when the fragment is no longer
                    // attached.
                    FragmentActivity activity = playlistFragment.requireActivity();
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0).setTitle("Ups!");
                    dialog.setMessage("Ocurrio un error al intentar descargar la lista");
                    // The dialog's only button hands the fragment to ExitDialogListener with code
                    // 1.
                    dialog.setPositiveButton("ok", new ExitDialogListener(playlistFragment, 1));
                    dialog.show();
                }
                return;
            }
            case 9: {
                // Same contract as kind 6, but the email comes from the fragment and the input
                // method service is reached through its activity, which must still be attached.
                ProFragment proFragment = (ProFragment) target;
                View editText = (EditText) first;
                TextView statusView = (TextView) second;
                Objects.toString(response);
                try {
                    if (!((String) response.body).isEmpty()) {
                        String responseBody = (String) response.body;
                        JSONObject json = new JSONObject(responseBody);
                        if (json.optBoolean("ok", false)) {
                            App.instance.getPrefs().edit().putString("pro_email", proFragment.email).apply();
                            editText.clearFocus();
                            ((InputMethodManager) proFragment.requireActivity().getSystemService("input_method"))
                                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            statusView.setText(String.format(proFragment.getString(R.string.license_expire),
                                    json.getString("expire")));
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 10: {
                // Kind 10 fills three text views from a JSON array of at least three strings, in a
                // crossed order: element 0 goes to target, element 2 to first and element 1 to
                // second.
                TextView textView1 = (TextView) target;
                TextView textView2 = (TextView) first;
                TextView textView3 = (TextView) second;
                try {
                    String string = (String) response.body;
                    JSONArray array = new JSONArray(string);
                    String s1 = array.getString(0);
                    String s2 = array.getString(2);
                    String s3 = array.getString(1);
                    // An empty string leaves that view's current text, so the server can update
                    // some views and not others; an array with fewer than three elements throws
                    // before any view is set.
                    if (!s1.isEmpty()) {
                        textView1.setText(s1);
                    }
                    if (!s2.isEmpty()) {
                        textView2.setText(s2);
                    }
                    if (!s3.isEmpty()) {
                        textView3.setText(s3);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 11: {
                // Kind 11 receives a device description fetched from url, with locationHeader as
                // the second value. Name, model and serial are optional and default to "", but a
                // description without an AVTransport service is ignored.
                DlnaController controller = (DlnaController) target;
                String url = (String) first;
                String locationHeader = (String) second;
                String deviceName;
                String modelName;
                String serialNumber;
                String controlUrl;
                try {
                    if (response.code != 200) {
                        return;
                    }
                    Matcher nameMatcher = Pattern.compile("<friendlyName>([^<>]*)</friendlyName>")
                            .matcher((String) response.body);
                    deviceName = nameMatcher.find() ? nameMatcher.group(1) : "";
                    Matcher modelMatcher = Pattern.compile("<modelName>([^<>]*)</modelName>").matcher((String) response.body);
                    modelName = modelMatcher.find() ? modelMatcher.group(1) : "";
                    Matcher serialMatcher = Pattern.compile("<serialNumber>([^<>]*)</serialNumber>")
                            .matcher((String) response.body);
                    serialNumber = serialMatcher.find() ? serialMatcher.group(1) : "";
                    // Flag 32 is Pattern.DOTALL, so .*? can cross line breaks; the lazy match
                    // pairs the first AVTransport serviceType of any version with the next
                    // controlURL after it.
                    Matcher controlUrlMatcher = Pattern.compile("<serviceType>urn:schemas-upnp-org:service:AVTransport:(\\d+)</serviceType>.*?<controlURL>([^<>]+)</controlURL>",
                            32).matcher((String) response.body);
                    if (!controlUrlMatcher.find()) {
                        return;
                    }
                    String controlUrlPath = controlUrlMatcher.group(2);
                    // Resolved against the description's URL, as a browser resolves a link.
                    controlUrl = new URL(new URL(url), controlUrlPath).toString();
                } catch (Exception ex) {
                    // Any failure in this block, including a malformed url, drops the device
                    // without a message.
                    ex.printStackTrace();
                    return;
                }
                // Devices are matched by description URL: an entry whose location equals url ends
                // the loop, so a repeated announcement adds nothing.
                ArrayList devices = controller.devices;
                try {
                    Iterator deviceIterator = devices.iterator();
                    boolean exists;
                    // The loop ends either when the iterator runs out, and then the new device is
                    // added, or as soon as a match is found.
                    do {
                        if (!deviceIterator.hasNext()) {
                            // Device not known yet: register it and query its media info
                            DlnaDevice device = new DlnaDevice(deviceName, modelName, controlUrl, url, locationHeader);
                            // The device is added to the controller's list on the calling thread,
                            // before the main-thread task is posted.
                            devices.add(device);
                            HashMap getMediaInfoHeaders = DlnaController.buildHeaders("GetMediaInfo");
                            String getMediaInfoBody = DlnaController.buildSoapBody("GetMediaInfo", null, "application/x-mpegURL");
                            // The GetMediaInfo reply goes to a ResultHandler built with code 24
                            // and this device, which ties the answer back to the new entry.
                            ResultHandler handler = new ResultHandler(controller, 24, device);
                            HttpRequest getMediaInfoRequest = new HttpRequest(controlUrl, handler, getMediaInfoBody);
                            getMediaInfoRequest.headers = getMediaInfoHeaders;
                            getMediaInfoRequest.send();
                            Looper mainLooper = Looper.getMainLooper();
                            // DlnaTask with code 5 is posted to the main thread only after the
                            // device is registered and its query sent.
                            new Handler(mainLooper).post(new DlnaTask(controller, 5));
                            return;
                        }
                        exists = ((DlnaDevice) deviceIterator.next()).location.equals(url);
                    } while (!exists);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 12: {
                // Kind 12 builds the stream catalogue from a JSON object with a required "streams"
                // array and an optional "categories" array. first holds favorite stream ids as
                // strings, and second is the adapter that receives both the streams and the tabs.
                TvStreamsViewModel streamsViewModel = (TvStreamsViewModel) target;
                ArrayList favorites = (ArrayList) first;
                StreamListAdapter streamListAdapter = (StreamListAdapter) second;
                // requested is cleared on every outcome, whether success, a non-200 status or a
                // parse error, so a later request can start. A non-200 status posts ListNotifier
                // code 1, success posts code 2, and a parse failure posts an ErrorNotifier.
                if (response.code != 200) {
                    streamsViewModel.requested = false;
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper).post(new ListNotifier(streamsViewModel, 1));
                } else {
                    ArrayList tabs = new ArrayList<>();
                    ArrayList streamList = new ArrayList<>();
                    try {
                        String responseBody = (String) response.body;
                        JSONObject json = new JSONObject(responseBody);
                        JSONArray streamsArray = json.getJSONArray("streams");
                        for (int i = 0; i < streamsArray.length(); i++) {
                            JSONObject streamJsonObj = streamsArray.getJSONObject(i);
                            Stream stream = new Stream();
                            ((Source) stream).id = streamJsonObj.getInt("id");
                            stream.name = streamJsonObj.getString("name");
                            stream.referer = streamJsonObj.optString("img", "");
                            stream.show = streamJsonObj.optString("show", "");
                            // In this version the next programme is nextShow, and "popular" marks
                            // the streams of tab 0.
                            stream.nextShow = streamJsonObj.optString("next", "");
                            stream.categoryId = streamJsonObj.getInt("category");
                            stream.popular = streamJsonObj.optBoolean("popular", false);
                            stream.html = streamJsonObj.optString("html", "");
                            stream.enabled = streamJsonObj.optBoolean("premium", false);
                            ArrayList serversList = new ArrayList<>();
                            JSONArray serversArray = streamJsonObj.getJSONArray("src");
                            for (int j = 0; j < serversArray.length(); j++) {
                                JSONObject serverObj = serversArray.getJSONObject(j);
                                Server server = new Server();
                                server.id = serverObj.getInt("id");
                                server.name = serverObj.getString("name");
                                server.url = serverObj.getString("url");
                                server.headers = serverObj.optString("head", "");
                                server.dlna = serverObj.optBoolean("dlna", false);
                                // Maps qlt to the server's quality level: 1 gives 2, 2 gives 3, 3
                                // gives 4, and any other nonzero value, such as 7 or -1, gives 5.
                                int qlt = serverObj.optInt("qlt", 0);
                                if (qlt != 0) {
                                    if (qlt != 1) {
                                        if (qlt != 2) {
                                            if (qlt != 3) {
                                                server.quality = 5;
                                            } else {
                                                server.quality = 4;
                                            }
                                        } else {
                                            server.quality = 3;
                                        }
                                    } else {
                                        server.quality = 2;
                                    }
                                } else {
                                    server.quality = 1;
                                    server.quality = 2;
                                }
                                // Relative stream paths are resolved against the home URL
                                if (!server.url.startsWith("http")) {
                                    // For example, "abc.m3u8" becomes homeUrl followed by
                                    // "stream/abc.m3u8".
                                    server.url = StartupHelper.homeUrl + "stream/" + server.url;
                                }
                                serversList.add(server);
                            }
                            stream.servers = serversList;
                            // Favorites are compared as text, so stream id 42 matches the entry
                            // "42".
                            stream.favorite = favorites.contains("" + stream.getId());
                            streamList.add(stream);
                        }
                        // Streams reach the adapter before categories are parsed, so a failure
                        // later on leaves the adapter with the new streams but its old tabs.
                        streamListAdapter.allItems = streamList;
                        JSONArray categories = json.optJSONArray("categories");
                        if (categories != null) {
                            for (int i = 0; i < categories.length(); i++) {
                                ArrayList categoryArrayValues = new ArrayList<>();
                                JSONArray tabCategoryJsonObj = categories.getJSONArray(i);
                                // When element 0 is an array, optInt returns the fallback 10002; a
                                // single number is used directly as the tab id.
                                int tabCategoryId = tabCategoryJsonObj.optInt(0, 10002);
                                Object tabCategoryIds = tabCategoryJsonObj.get(0);
                                // The first entry is either one category id or a list of them
                                if (tabCategoryIds instanceof JSONArray) {
                                    JSONArray categoryIdsArray = (JSONArray) tabCategoryIds;
                                    for (int j = 0; j < categoryIdsArray.length(); j++) {
                                        categoryArrayValues.add(Integer.valueOf(categoryIdsArray.getInt(j)));
                                    }
                                }
                                String categoryName = tabCategoryJsonObj.getString(1);
                                String categoryImage = tabCategoryJsonObj.optString(2, "");
                                String categoryUrl = tabCategoryJsonObj.optString(3, "");
                                boolean categoryGrid = tabCategoryJsonObj.optBoolean(4, false);
                                int categoryShow = tabCategoryJsonObj.optInt(5, 0);
                                MediaItem tab = new MediaItem(tabCategoryId, categoryName, categoryImage, categoryUrl,
                                        categoryGrid, categoryShow);
                                // A tab built from a nonempty id list gets id 10002 and those ids
                                // as links; an empty id array leaves it with the fallback id and
                                // no links.
                                if (categoryArrayValues.size() > 0) {
                                    tab.id = 10002;
                                    tab.links = categoryArrayValues;
                                }
                                tabs.add(tab);
                            }
                        }
                        // A "Favoritos" tab with id 10001 is put first only when at least one
                        // favorite exists.
                        if (favorites.size() > 0) {
                            tabs.add(0, new MediaItem(10001, "Favoritos", "", "", false, 0));
                        }
                        streamListAdapter.tabs = tabs;
                        streamsViewModel.requested = false;
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new ListNotifier(streamsViewModel, 2));
                        return;
                    } catch (Exception ex) {
                        // On any parse error the tabs built so far are never assigned, and the
                        // error is posted with code 0.
                        streamsViewModel.requested = false;
                        ex.printStackTrace();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new ErrorNotifier(streamsViewModel, ex, 0));
                    }
                }
                return;
            }
            default: {
                // Every kind not listed above lands here. The body is checked for the "#EXT"
                // marker of an M3U playlist, and only then is it parsed against playlistUrl and
                // passed with the headers to the resolver's callback.
                LinkResolver linkResolver = (LinkResolver) target;
                String playlistUrl = (String) first;
                Map headers = (Map) second;
                ArrayList links = new ArrayList<>();
                // A body without the marker, such as an error page, produces no callback, so the
                // resolver's caller is never told.
                if (((String) response.body).contains("#EXT")) {
                    linkResolver.parseHlsPlaylist(playlistUrl, (String) response.body, links);
                    linkResolver.callback.onResolved(links, headers);
                }
                return;
            }
        }
    }
}
