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
import androidx.recyclerview.widget.t0_2;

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

import builders.RecordBuilder;

import clock.WallClock;

import common.Preconditions;

import config.ServerConfig;

import dialogs.AlertDialog2;

import dlna.DlnaController;
import dlna.DlnaDevice;
import dlna.DlnaTask;

import encoding.PayloadEncoding;

import events.DeliveryContext;
import events.EventPayload;
import events.EventRecord;

import http.HttpRequest;
import http.ResponseListener;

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
import live.plpro.response.CursorMapper;
import live.plpro.response.DropRecorder;
import live.plpro.response.ResultHandler;
import live.plpro.tasks.CursorUtil;
import live.plpro.tasks.LastUploadReader;
import live.plpro.tasks.StoreConfig;
import live.plpro.tasks.StoreCursorFunction;
import live.plpro.tasks.StoredEvent;
import live.plpro.tasks.ValueMapper;

import material.AlertBuilder;

import metrics.CursorResult;
import metrics.DropReason;
import metrics.DroppedEvent;
import metrics.OverallMetrics;
import metrics.SourceMetrics;
import metrics.StorageUsage;
import metrics.UploadState;

import net.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.screens.NewPlaylistFragment;

import priority.PriorityCodes;

import storage.FavoritesDb;

import sync.GuardedSection;

import util.PairBuilder;

/**
 * Each runner carries a kind code and three untyped slots; the kind picks the branch in apply or
 * handleResult, and that branch casts target, first and second to the types it expects, so a
 * runner built with the wrong kind or argument order fails with ClassCastException.
 */
public final class TaskRunner implements GuardedSection, ValueMapper, ResponseListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunner(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object in) {
        DropReason cacheFull = DropReason.CACHE_FULL;
        Integer zero = 0;
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object target = this.target;
        // Chunk sequence numbers start at 1, so chunk k covers bytes (k-1)*limit up to
        // min(k*limit, length).
        int sequence = 1;
        switch (kind) {
            case 1: {
                CursorUtil cursorUtil = (CursorUtil) target;
                EventRecord event = (EventRecord) second;
                DeliveryContext context = (DeliveryContext) first;
                SQLiteDatabase database = (SQLiteDatabase) in;
                // Database size is page_size times page_count, for example 4096 * 250 = 1,024,000
                // bytes.
                long pageCount = cursorUtil.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = cursorUtil.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                StoreConfig config = cursorUtil.config;
                Long result;
                // At or over the size limit nothing is inserted; one CACHE_FULL drop is recorded
                // for the transport and -1 is returned instead of a row id.
                if (dbSize >= config.maxStorageSizeBytes) {
                    cursorUtil.inTransaction(new DropRecorder(1L, event.transportName, cacheFull));
                    result = -1L;
                } else {
                    // An existing context row is reused so each context is stored once; a new one
                    // starts with next_request_ms 0.
                    Long existingId = CursorUtil.findContextId(database, context);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId;
                    } else {
                        ContentValues cv = new ContentValues();
                        cv.put("backend_name", context.backendName);
                        cv.put("priority", Integer.valueOf(PriorityCodes.toCode(context.priority)));
                        cv.put("next_request_ms", zero);
                        byte[] extras = context.extras;
                        if (extras != null) {
                            cv.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, cv);
                    }
                    byte[] payload = event.payload.bytes;
                    int maxBlobSize = config.maxBlobBytes;
                    // A payload exactly at the limit is still stored inline; only longer ones are
                    // split into chunks.
                    boolean inline = payload.length <= maxBlobSize;
                    ContentValues cv = new ContentValues();
                    cv.put("context_id", Long.valueOf(contextId));
                    cv.put("transport_name", event.transportName);
                    cv.put("timestamp_ms", Long.valueOf(event.eventMillis));
                    cv.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                    cv.put("payload_encoding", event.payload.encoding.name);
                    cv.put("code", event.code);
                    cv.put("num_attempts", zero);
                    cv.put("inline", Boolean.valueOf(inline));
                    // Chunked events keep an empty payload in the events row; the bytes live only
                    // in event_payloads under the same event id.
                    cv.put("payload", inline ? payload : new byte[0]);
                    long eventId = database.insert("events", null, cv);
                    if (!inline) {
                        // Payloads over the blob limit are stored as numbered chunks
                        double payloadLength = payload.length;
                        double chunkSize = maxBlobSize;
                        // Chunk count rounds up, with double division so the remainder is not
                        // truncated. For example, a 2500 byte payload with a 1000 byte limit gives
                        // 3 chunks covering bytes 0-1000, 1000-2000 and 2000-2500.
                        int chunkCount = (int) Math.ceil(payloadLength / chunkSize);
                        for (; sequence <= chunkCount; sequence++) {
                            byte[] chunk = Arrays.copyOfRange(payload, (sequence - 1) * maxBlobSize,
                                    Math.min(sequence * maxBlobSize, payload.length));
                            ContentValues cv2 = new ContentValues();
                            cv2.put("event_id", Long.valueOf(eventId));
                            cv2.put("sequence_num", Integer.valueOf(sequence));
                            cv2.put("bytes", chunk);
                            database.insert("event_payloads", null, cv2);
                        }
                    }
                    // Metadata rows need the event id, so they are written only after the events
                    // insert, one row per entry.
                    for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues cv3 = new ContentValues();
                        cv3.put("event_id", Long.valueOf(eventId));
                        cv3.put("name", (String) entry.getKey());
                        cv3.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, cv3);
                    }
                    result = eventId;
                }
                return result;
            }
            // The update runs first, then the select is read, then events with 16 or more attempts
            // are deleted, so rows pushed to the limit by this update are still present when the
            // select runs.
            case 2: {
                CursorUtil cursorUtil = (CursorUtil) target;
                String updateSql = (String) first;
                String selectSql = (String) second;
                SQLiteDatabase database = (SQLiteDatabase) in;
                database.compileStatement(updateSql).execute();
                CursorUtil.withCursor(database.rawQuery(selectSql, null), new StoreCursorFunction(cursorUtil, 2));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // Expects cursor columns in this order: id, transport name, timestamp, uptime,
            // encoding, payload, code, inline flag.
            case 3: {
                CursorUtil cursorUtil = (CursorUtil) target;
                List events = (List) second;
                DeliveryContext context = (DeliveryContext) first;
                Cursor cursor = (Cursor) in;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    RecordBuilder builder = new RecordBuilder(4);
                    builder.metadata = new HashMap<>();
                    builder.setTransportName(cursor.getString(1));
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A NULL encoding name falls back to CursorUtil.DEFAULT_ENCODING.
                        PayloadEncoding encoding = encodingName == null ? CursorUtil.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.setPayload(new EventPayload(encoding, blob));
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? CursorUtil.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Chunks are read back ordered by sequence_num so they join in the order
                        // they were written.
                        byte[] bytes = (byte[]) CursorUtil.withCursor(cursorUtil.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(id)}, null, null, "sequence_num"), new CursorMapper(22));
                        builder.setPayload(new EventPayload(encoding, bytes));
                    }
                    // The code stays unset when the column is NULL.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    EventRecord event = builder.build();
                    events.add(new StoredEvent(id, context, event));
                }
                return null;
            }
            // Any kind other than 1-3 lands here. Cursor columns are source name, reason code and
            // count; codes 0-6 map to a reason, and any other code logs a warning and counts as
            // REASON_UNKNOWN.
            default: {
                CursorUtil cursorUtil = (CursorUtil) target;
                Map droppedBySource = (Map) first;
                ServerConfig serverConfig = (ServerConfig) second;
                Cursor cursor = (Cursor) in;
                while (cursor.moveToNext()) {
                    String sourceName = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            Preconditions.warn(reasonCode, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = cursor.getLong(2);
                    // Several rows for the same source are collected into one list, created the
                    // first time the source appears.
                    if (!droppedBySource.containsKey(sourceName)) {
                        droppedBySource.put(sourceName, new ArrayList<>());
                    }
                    ((List) droppedBySource.get(sourceName)).add(new DroppedEvent(count, reason));
                }
                for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                    PairBuilder pair = new PairBuilder(8);
                    pair.key = (String) entry.getKey();
                    pair.value = (List) entry.getValue();
                    String name = (String) pair.key;
                    List dropped = Collections.unmodifiableList((List) pair.value);
                    SourceMetrics sourceMetrics = new SourceMetrics(dropped, name);
                    ((List) serverConfig.sourceMetrics).add(sourceMetrics);
                }
                long lastUploadTime = ((WallClock) cursorUtil.clock).now();
                // The upload window is read in its own transaction using the current clock time.
                serverConfig.window = (UploadState) cursorUtil.inTransaction(new LastUploadReader(0, lastUploadTime));
                long pageCount = cursorUtil.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = cursorUtil.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // The reported maximum is taken from StoreConfig.DEFAULT.
                long maxDbSize = StoreConfig.DEFAULT.maxStorageSizeBytes;
                StorageUsage storageUsage = new StorageUsage(dbSize, maxDbSize);
                serverConfig.globalMetrics = new OverallMetrics(storageUsage);
                serverConfig.appNamespace = (String) cursorUtil.appNamespaceSupplier.get();
                return new CursorResult((UploadState) serverConfig.window, Collections.unmodifiableList((List) serverConfig.sourceMetrics),
                        (OverallMetrics) serverConfig.globalMetrics, (String) serverConfig.appNamespace);
            }
        }
    }

    /**
     * Target must be the EventScheduler. The event is inserted in a transaction through kind 1,
     * and the context is then scheduled with attempt 1 even if the insert returned -1 for a full
     * store.
     */
    @Override
    public final Object storeEvent() {
        EventScheduler scheduler = (EventScheduler) this.target;
        DeliveryContext context = (DeliveryContext) this.first;
        EventRecord event = (EventRecord) this.second;
        CursorUtil cursorUtil = (CursorUtil) scheduler.eventStore;
        Object[] objArr = {context.priority, event.transportName, context.backendName};
        if (Log.isLoggable(Preconditions.tag("SQLiteEventStore"), 3)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", objArr);
        }
        ((Long) cursorUtil.inTransaction(new TaskRunner(cursorUtil, event, context, 1))).longValue();
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }

    /**
     * Kinds 5-12 each handle one kind of response; any other kind is treated as a playlist
     * response.
     */
    @Override
    public final void handleResult(HttpResponse response) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            // A cast entry without name, character or profile_path throws and ends the loop;
            // members added before it stay in the list and the adapter is not notified.
            case 5: {
                MovieActivity movieActivity = (MovieActivity) target;
                List castList = (List) first;
                t0_2 castAdapter = (CastListAdapter) second;
                try {
                    String body = (String) response.body;
                    JSONArray cast = new JSONObject(body).getJSONArray("cast");
                    for (int i = 0; i < cast.length(); i++) {
                        JSONObject member = cast.getJSONObject(i);
                        String name = member.getString("name");
                        String character = member.getString("character")
                                .replace("(voice)", movieActivity.getString(R.string.voz));
                        String image = "https://image.tmdb.org/t/p/w92" + member.getString("profile_path");
                        castList.add(new CastMember(name, character, image));
                    }
                    castAdapter.d();
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // An empty body is ignored. Only "ok": true saves the email, hides the keyboard and
            // shows the expiry; the email is saved before "expire" is read, so a missing "expire"
            // still leaves it stored.
            case 6: {
                ProVersionActivity proVersionActivity = (ProVersionActivity) target;
                View emailField = (EditText) first;
                TextView statusView = (TextView) second;
                Objects.toString(response);
                try {
                    if (!((String) response.body).isEmpty()) {
                        String responseBody = (String) response.body;
                        JSONObject json = new JSONObject(responseBody);
                        if (json.optBoolean("ok", false)) {
                            App.instance.getPrefs().edit().putString("pro_email", proVersionActivity.email).apply();
                            emailField.clearFocus();
                            ((InputMethodManager) proVersionActivity.getSystemService("input_method"))
                                    .hideSoftInputFromWindow(emailField.getWindowToken(), 0);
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
                SerieActivity serieActivity = (SerieActivity) target;
                View progressBar = (ProgressBar) first;
                ExpandableListView expandable = (ExpandableListView) second;
                // The progress bar is hidden before parsing, so it is hidden even when parsing
                // fails.
                progressBar.setVisibility(View.GONE);
                try {
                    String responseBody = (String) response.body;
                    JSONObject seasons = new JSONObject(responseBody);
                    Iterator<String> keys = seasons.keys();
                    ArrayList seasonKeys = new ArrayList<>();
                    while (keys.hasNext()) {
                        seasonKeys.add(keys.next());
                    }
                    // Season keys sort as strings, so "10" comes before "2".
                    Collections.sort(seasonKeys);
                    for (String season : (ArrayList<String>) seasonKeys) {
                        JSONArray episodes = seasons.getJSONArray(season);
                        String title = "Temporada " + season;
                        int serieId = serieActivity.serie.id;
                        // A non-numeric season key throws here; the catch then skips all remaining
                        // seasons, although seasons already added stay in the list.
                        Integer.parseInt(season);
                        Category category = new Category(title, serieId);
                        serieActivity.items.add(category);
                        for (int i = 0; i < episodes.length(); i++) {
                            JSONArray episode = episodes.getJSONArray(i);
                            // Each episode is a positional array of id, number, name, overview and
                            // image; missing entries become 0 or "".
                            int episodeId = episode.optInt(0);
                            int episodeNumber = episode.optInt(1);
                            String name = episode.optString(2);
                            String overview = episode.optString(3);
                            String image = episode.optString(4);
                            if (name.isEmpty()) {
                                // An unnamed episode gets a generated name, for example "Episodio
                                // 2x5".
                                name = String.format("Episodio %sx%s", season, Integer.valueOf(episodeNumber));
                            }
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
                    // With a single group it is expanded automatically.
                    if (serieActivity.adapter.groups.size() == 1) {
                        expandable.expandGroup(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                serieActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }
            // Only status 200 counts as success; anything else shows an error dialog.
            case 8: {
                Fragment playlistFragment = (NewPlaylistFragment) target;
                String listName = (String) first;
                String listUrl = (String) second;
                if (response.code == 200) {
                    // An empty list name is stored as "Sin titulo".
                    if (listName.isEmpty()) {
                        listName = "Sin titulo";
                    }
                    FavoritesDb db = FavoritesDb.getInstance(playlistFragment.getActivity());
                    db.open();
                    db.open();
                    Cursor cursor = db.database.rawQuery("SELECT lista_id FROM listas WHERE lista_url=? ",
                            new String[]{listUrl});
                    int listId;
                    // A list already stored with this URL is reused; otherwise a new non-primary
                    // row is inserted.
                    if (cursor.moveToFirst()) {
                        listId = cursor.getInt(0);
                    } else {
                        cursor.close();
                        listId = -1;
                    }
                    if (listId <= -1) {
                        ContentValues values = new ContentValues();
                        values.put("lista_nombre", listName);
                        values.put("lista_url", listUrl);
                        values.put("lista_primaria", Integer.valueOf(0));
                        listId = Long.valueOf(db.database.insert("listas", null, values)).intValue();
                    }
                    Bookmark list = new Bookmark(listId, listName, listUrl, false);
                    if (playlistFragment.getActivity() != null) {
                        Intent intent;
                        if (playlistFragment.getActivity().getIntent() == null) {
                            intent = playlistFragment.getActivity().getIntent();
                        } else {
                            intent = new Intent();
                        }
                        intent.putExtra("ok", true);
                        intent.putExtra("list", list);
                        // The caller receives result code 100 with "ok" and the list as extras.
                        playlistFragment.getActivity().setResult(100, intent);
                        playlistFragment.getActivity().finish();
                    }
                } else {
                    FragmentActivity activity = playlistFragment.requireActivity();
                    AlertBuilder dialog = new AlertBuilder(activity, 0).setTitle("Ups!");
                    ((AlertDialog2) dialog).params.message = "Ocurrio un error al intentar descargar la lista";
                    dialog.setPositiveButton("ok", new ExitDialogListener(playlistFragment, 1));
                    dialog.show();
                }
                return;
            }
            // Same handling as kind 6, for the fragment screen.
            case 9: {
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
            // Array order differs from the view order: index 0 goes to the first view, index 2 to
            // the second and index 1 to the third. All three are read before any view is set, so
            // an array shorter than 3 updates nothing. Empty strings leave a view unchanged.
            case 10: {
                TextView textView1 = (TextView) target;
                TextView textView2 = (TextView) first;
                TextView textView3 = (TextView) second;
                try {
                    String string = (String) response.body;
                    JSONArray array = new JSONArray(string);
                    String s1 = array.getString(0);
                    String s2 = array.getString(2);
                    String s3 = array.getString(1);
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
                    // Missing name, model or serial tags become empty strings, but without an
                    // AVTransport control URL the device is ignored.
                    deviceName = nameMatcher.find() ? nameMatcher.group(1) : "";
                    Matcher modelMatcher = Pattern.compile("<modelName>([^<>]*)</modelName>").matcher((String) response.body);
                    modelName = modelMatcher.find() ? modelMatcher.group(1) : "";
                    Matcher serialMatcher = Pattern.compile("<serialNumber>([^<>]*)</serialNumber>")
                            .matcher((String) response.body);
                    serialNumber = serialMatcher.find() ? serialMatcher.group(1) : "";
                    // Flag 32 is Pattern.DOTALL, so ".*?" can span line breaks between the
                    // AVTransport serviceType and the first controlURL after it.
                    Matcher controlUrlMatcher = Pattern.compile("<serviceType>urn:schemas-upnp-org:service:AVTransport:(\\d+)</serviceType>.*?<controlURL>([^<>]+)</controlURL>",
                            32).matcher((String) response.body);
                    if (!controlUrlMatcher.find()) {
                        return;
                    }
                    String controlUrlPath = controlUrlMatcher.group(2);
                    int index = url.lastIndexOf("/");
                    if (index > -1) {
                        controlUrl = url.substring(0, index) + controlUrlPath;
                    } else {
                        controlUrl = url + "/" + controlUrlPath;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                ArrayList devices = controller.devices;
                try {
                    Iterator deviceIterator = devices.iterator();
                    boolean exists;
                    // Returns without changes once a listed device matches; the new device is
                    // added only when none match.
                    do {
                        if (!deviceIterator.hasNext()) {
                            // Device not known yet: register it and query its media info
                            DlnaDevice device = new DlnaDevice(deviceName, modelName, controlUrl, serialNumber, locationHeader);
                            devices.add(device);
                            HashMap getMediaInfoHeaders = DlnaController.buildHeaders("GetMediaInfo");
                            String getMediaInfoBody = DlnaController.buildSoapBody("GetMediaInfo", null, "application/x-mpegURL");
                            ResultHandler handler = new ResultHandler(controller, 24, device);
                            HttpRequest getMediaInfoRequest = new HttpRequest(controlUrl, handler, getMediaInfoBody);
                            getMediaInfoRequest.headers = getMediaInfoHeaders;
                            getMediaInfoRequest.send();
                            Looper mainLooper = Looper.getMainLooper();
                            // The device list change is announced on the main thread.
                            new Handler(mainLooper).post(new DlnaTask(controller, 5));
                            return;
                        }
                        exists = ((DlnaDevice) deviceIterator.next()).location.equals(serialNumber);
                    } while (!exists);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            // Non-200 responses and parse failures clear requested and post a notifier, so another
            // request can be made.
            case 12: {
                TvStreamsViewModel streamsViewModel = (TvStreamsViewModel) target;
                ArrayList favorites = (ArrayList) first;
                StreamListAdapter streamListAdapter = (StreamListAdapter) second;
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
                            ((Source) stream).image = streamJsonObj.optString("img", "");
                            stream.show = streamJsonObj.optString("show", "");
                            stream.next = streamJsonObj.optString("next", "");
                            stream.category = streamJsonObj.getInt("category");
                            stream.popular = streamJsonObj.optBoolean("popular", false);
                            stream.html = streamJsonObj.optString("html", "");
                            stream.type = 1;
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
                                // Quality mapping: qlt 1 gives 2, 2 gives 3, 3 gives 4, any other
                                // non-zero value gives 5, and 0 ends at 2.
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
                                    server.url = StartupHelper.homeUrl + "stream/" + server.url;
                                }
                                serversList.add(server);
                            }
                            stream.servers = serversList;
                            // Favorites hold ids as strings, so the id is converted before the
                            // lookup.
                            stream.favorite = favorites.contains("" + stream.getId());
                            streamList.add(stream);
                        }
                        streamListAdapter.allItems = streamList;
                        JSONArray categories = json.optJSONArray("categories");
                        if (categories != null) {
                            for (int i = 0; i < categories.length(); i++) {
                                ArrayList categoryArrayValues = new ArrayList<>();
                                JSONArray tabCategoryJsonObj = categories.getJSONArray(i);
                                // A numeric first element becomes the tab id, with 10002
                                // otherwise; when it is an array, its ids are collected and the
                                // tab id is set to 10002.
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
                                if (categoryArrayValues.size() > 0) {
                                    tab.id = 10002;
                                    tab.categoryIds = categoryArrayValues;
                                }
                                tabs.add(tab);
                            }
                            if (favorites.size() > 0) {
                                // A "Favoritos" tab with id 10001 is put first only when there are
                                // favorites.
                                tabs.add(0, new MediaItem(10001, "Favoritos", "", "", false, 0));
                            }
                            streamListAdapter.tabs = tabs;
                            streamsViewModel.requested = false;
                            Looper mainLooper = Looper.getMainLooper();
                            new Handler(mainLooper).post(new ListNotifier(streamsViewModel, 2));
                            return;
                        }
                        return;
                    } catch (Exception ex) {
                        streamsViewModel.requested = false;
                        ex.printStackTrace();
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new ErrorNotifier(streamsViewModel, ex, 0));
                    }
                }
                return;
            }
            // Only bodies containing "#EXT" are parsed and passed to the callback; other bodies
            // produce no callback.
            default: {
                LinkResolver linkResolver = (LinkResolver) target;
                String playlistUrl = (String) first;
                Map headers = (Map) second;
                ArrayList links = new ArrayList<>();
                if (((String) response.body).contains("#EXT")) {
                    linkResolver.parseHlsPlaylist(playlistUrl, (String) response.body, links);
                    linkResolver.callback.onResolved(links, headers);
                }
                return;
            }
        }
    }

    /**
     * Unlike the other constructor, the context goes into first and the other value into second;
     * storeEvent relies on this, since kind 1 reads the event from second and the context from
     * first.
     */
    public TaskRunner(CursorUtil cursorUtil, Object second, DeliveryContext context, int kind) {
        this.kind = kind;
        this.target = cursorUtil;
        this.second = second;
        this.first = context;
    }
}
