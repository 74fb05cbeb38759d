/*
 * Controls a UPnP AVTransport renderer on the local network. SSDP messages are parsed, renderer
 * descriptions are fetched, and media is sent to the chosen device as a SOAP SetAVTransportURI
 * request followed by Play. One shared instance holds the selected device, the current media, the
 * device list and UI handles such as the dialog, menu item and layout. loadMedia either sends the
 * URI at once or, for ranked video links, first involves the cast service. setMediaUri rewrites
 * the URL through prepareMedia before it builds the SOAP body. disconnect sends Stop and an empty
 * URI, clears the device and posts follow-up work to the main thread.
 */
package dlna;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.f_2;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.browse.StreamListAdapter;
import app.listeners.MainActivityCallbacks;
import app.media.Source;
import app.media.Stream;
import app.media.VideoLink;
import app.ads.DlnaHttpServer;
import app.ads.StartupHelper;
import app.screens.DispatchTask;

import com.google.android.gms.internal.measurement.AppState;


import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import androidx.core.content.ContextCompat;

import app.dispatch2.TaskRunner;

import kc.HttpRequest;

import live.plpro.App;
import live.plpro.R;
import live.plpro.services.CastService;
import live.plpro.upnp.Receiver;
import live.plpro.util.AppUtil;

import live.plpro.response.ResultHandler;


import tasks.RefreshTimerTask;

public final class DlnaController {

    /**
     * getInstance creates this lazily without any locking.
     */
    public static DlnaController instance;

    /**
     * The renderer currently in use, or null when disconnected; play, setMediaUri and disconnect
     * return early while it is null.
     */
    public DlnaDevice device;
    /**
     * The media last passed to loadMedia; prepareMedia rewrites its URL in place.
     */
    public Source media;

    /**
     * Read once, when the controller is created; connect skips the welcome stream when this is
     * empty.
     */
    public final String welcomeUrl = App.instance.getPrefs().getString("dlna_welcome_url",
            "http://streams.example/videos/dlna/playlist.m3u8");

    public AlertDialog dialog;
    public MainActivityCallbacks activityCallbacks;
    public PlaybackState state = PlaybackState.NO_MEDIA_PRESENT;

    public String appName = "PL Pro";

    public Notification notification;

    public MenuItem menuItem;

    public int position;
    public ConstraintLayout layout;

    public Timer refreshTimer;

    /**
     * loadMedia resets forceMpeg, which makes setMediaUri use video/mpeg; refreshScheduled keeps
     * scheduleRefresh from adding a second timer task.
     */
    public boolean
            autoPlay = true, busy = false, forceMpeg = false,  refreshScheduled = false;

    /**
     * Incremented by each play call and reset to 0 by loadMedia.
     */
    public int playCount;

    /**
     * connect indexes into this list, parseSsdpResponse skips UUIDs already in it, and
     * removeDevice drops entries from it.
     */
    public final ArrayList<DlnaDevice> devices = new ArrayList<>();

    public static DlnaController getInstance() {
        if (instance == null) {
            instance = new DlnaController();
        }
        return instance;
    }

    /**
     * Builds a SOAP envelope for an AVTransport action with InstanceID 0. Only SetAVTransportURI
     * with non-null media adds CurrentURI and DIDL-Lite metadata, and there currentMediaMime goes
     * into protocolInfo as http-get:*:<mime>. Play adds Speed 1. Other actions such as Stop carry
     * only the InstanceID. The action text is inserted unescaped into the element name.
     */
    public static String buildSoapBody(String action, Source media, String currentMediaMime) {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><s:Envelope s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:" + action + " xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">");
        body.append("<InstanceID>0</InstanceID>");
        if (action.equals("SetAVTransportURI")) {
            // With null media, SetAVTransportURI gets neither CurrentURI nor CurrentURIMetaData.
            if (media != null) {
                String url = media.getUrl();
                String name = media.name.replace("&", "and");
                // The title and art URL are escaped twice because DIDL-Lite is XML carried as text
                // inside the SOAP XML. For example, "a<b" becomes "a&lt;b" and then "a&amp;lt;b".
                // "&" in names is first turned into "and".
                body.append("<CurrentURI>").append(escapeXml(url)).append("</CurrentURI><CurrentURIMetaData>&lt;DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"&gt;&lt;item id=\"0\" parentID=\"0\" restricted=\"false\"&gt;&lt;dc:title&gt;").append(escapeXml(escapeXml(name))).append("&lt;/dc:title&gt;&lt;dc:creator&gt;PLPro ").append(AppState.deviceId).append("&lt;/dc:creator&gt;&lt;upnp:albumArtURI&gt;").append(escapeXml(escapeXml(media.referer))).append("&lt;/upnp:albumArtURI&gt;&lt;upnp:class&gt;object.item.videoItem&lt;/upnp:class&gt;&lt;res protocolInfo=\"http-get:*:").append(currentMediaMime).append("\" duration=\"LIVE\"&gt;").append(escapeXml(escapeXml(url))).append("&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</CurrentURIMetaData>");
            }
        } else if (action.equals("Play")) {
            body.append("<Speed>1</Speed>");
        }
        // The closing tag repeats the action so that it matches the opening u: element.
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        return body.length() > 0 ? body.toString() : "";
    }

    /**
     * Replaces the five XML special characters with entities, one character at a time. For
     * example, "Tom's <b>" becomes "Tom&apos;s &lt;b&gt;". A null value becomes the text "null"
     * through String.valueOf.
     */
    private static String escapeXml(String value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&' -> out.append("&amp;");
                case '<' -> out.append("&lt;");
                case '>' -> out.append("&gt;");
                case '"' -> out.append("&quot;");
                case '\'' -> out.append("&apos;");
                default -> out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Returns XML content headers plus a quoted SOAPAction that names the service and the action.
     * For example, "Play" gives "\"urn:schemas-upnp-org:service:AVTransport:1#Play\"".
     * GetProtocolInfo uses ConnectionManager instead, and any other action gets no SOAPAction
     * header.
     */
    public static HashMap<String, String> buildHeaders(String action) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type","text/xml; charset=utf-8");
        header.put("X-User-Agent","plpro");

        switch (action) {
            case "GetMediaInfo", "Play", "Stop", "SetAVTransportURI", "GetTransportInfo" -> header.put("SOAPAction", "\"urn:schemas-upnp-org:service:AVTransport:1#" + action + "\"");
            case "GetProtocolInfo" -> header.put("SOAPAction", "\"urn:schemas-upnp-org:service:ConnectionManager:1#" + action + "\"");
        }
        return header;
    }

    /**
     * Rewrites the URL of media in place before it is sent to the renderer. It requires media to
     * be set, and the two rewrites below can both apply.
     */
    public void prepareMedia(){
        // A URL on StartupHelper.domain that is not already a playlist gets a
        // /dlna/<host>/<agent>/playlist.m3u8 suffix, with https switched to http. Slashes in host
        // and agent become "|" so that each stays one path segment. Because the result contains
        // playlist.m3u8, a second call does not append again.
        if(media.getUrl().contains(StartupHelper.domain) && !media.getUrl().contains("playlist.m3u8")){
            String url = f_2.stringBuilder(media.getUrl().startsWith("https:") ? media.getUrl().replace("https:", "http:") : media.getUrl())
                    .append(String.format("/dlna/%s/%s/playlist.m3u8", AppUtil.hostName.replace("/","|"), AppUtil.userAgent.replace("/","|"))).toString();
            media.setUrl(url);
        }

        // Links with a rank are served to the renderer through the local proxy server
        if(media instanceof VideoLink v  && v.rank > 0 && CastService.instance != null && CastService.instance.server != null){

            DlnaHttpServer server = CastService.instance.server;

            try{
                // This is a static field on DlnaHttpServer, so the headers of the last prepared
                // link replace any earlier ones.
                DlnaHttpServer.requestHeaders = v.headers;
                // Rank 1 turns URL rewriting on, and any higher rank turns it off.
                server.rewriteAbsoluteUrls = v.rank == 1;
                String localUrl = server.buildServerUrl();

                // Skips URLs that already point at the proxy, so repeated calls do not wrap a URL
                // twice.
                if(!media.getUrl().startsWith(localUrl)){

                    if(media.getUrl().contains(".m3u8") || media.getUrl().contains(".ts")){

                        media.setUrl(localUrl + URLEncoder.encode(media.getUrl(),"utf-8") +"_dlna_video.m3u8");
                    }else{
                        media.setUrl(localUrl + URLEncoder.encode(media.getUrl(),"utf-8") +"_dlna_video.mp4");
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds, but does not post, an ongoing notification titled with the device name;
     * updateNotification posts it. An empty title shows the connected text, and any other title
     * fills the playing format. With no device it returns and keeps any earlier notification.
     */
    public void showNotification(String title) {
        if (device == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; the channel is created once and
        // found by its id on later calls.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            boolean channelExists = false;
            for(NotificationChannel c : notificationManager.getNotificationChannels()){
                if(c.getId().equals("Channel_id")){
                    channelExists = true;
                    break;
                }
            }
            if (!channelExists){
                notificationManager.createNotificationChannel(new NotificationChannel("Channel_id", "ChannelPrivate", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        // The Disconnect action broadcasts ACTION_STOP to Receiver, and FLAG_UPDATE_CURRENT reuses
        // the same pending intent across rebuilds.
        Intent intent = new Intent(App.instance, Receiver.class);
        intent.setAction("ACTION_STOP");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String text = title.isEmpty() ?  App.instance.getString(R.string.connected) : String.format(App.instance.getString(R.string.playing), title);

        NotificationCompat.Builder builder = new NotificationCompat.Builder( App.instance,"Channel_id");
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentText(text);
        builder.setContentTitle(device.friendlyName);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.addAction(R.drawable.cast_ic_expanded_controller_stop, App.instance.getString(R.string.disconnect), pendingIntent);
        // Zero defaults means no default sound, vibration or lights.
        builder.setDefaults(0);

        notification = builder.build();
    }

    /**
     * Posts the last built notification under id 101, the same id that disconnect cancels; it does
     * nothing before showNotification has built one.
     */
    public void updateNotification(){
        if(notification == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(101,notification);
    }

    /**
     * Sends Stop and then an empty SetAVTransportURI, clears device, and hands UI follow-up to
     * DlnaTask on the main thread. If the Stop request or the notification cancel throws, the
     * exception is printed and the empty URI is still sent.
     */
    public void disconnect() {
        if (device == null) {
            return;
        }

        try {
            // Stop ignores the media and MIME arguments, so null is passed for media.
            String body = buildSoapBody("Stop",null,"application/x-mpegURL");

            HashMap<String,String> header = buildHeaders("Stop");

            HttpRequest request = new HttpRequest(device.controlUrl,null, body);
            request.headers = header;
            request.execute();

            ((NotificationManager)App.instance.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(101);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (device != null) {
            // An empty stream yields a SetAVTransportURI whose CurrentURI is empty. Unlike Stop,
            // this request is not inside a try, so its exceptions reach the caller.
            Stream emptyMedia = new Stream();
            emptyMedia.name = "";
            emptyMedia.setUrl("");
            ((Source) emptyMedia).referer = "";

            String body = buildSoapBody("SetAVTransportURI",emptyMedia,"");

            HashMap<String,String> header = buildHeaders("SetAVTransportURI");

            HttpRequest request = new HttpRequest(device.controlUrl, null, body);
            request.headers = header;
            request.execute();
        }

        // Cleared only after both requests, since each one reads device.controlUrl.
        device = null;

        // With a current activity, DlnaTask code 0 runs on that activity's UI thread; otherwise
        // code 1 is posted to the main looper.
        Activity activity = App.instance.currentActivity;
        if(activity != null) {
            activity.runOnUiThread(new DlnaTask(this,0));
        }else{
            new Handler(Looper.getMainLooper()).post(new DlnaTask(this,1));
        }
    }

    /**
     * Parses one SSDP message as CRLF-separated "Name: value" lines, matching names
     * case-insensitively. Only messages whose NT or ST mentions AVTransport, MediaRenderer or
     * ConnectionManager are used. A byebye removes the device by its USN UUID, and a known UUID is
     * ignored. Otherwise the LOCATION description is fetched with TaskRunner code 11. A matched
     * name with an empty value makes parts[1] throw, and the message is dropped.
     */
    public void parseSsdpResponse(String data) {
        try {
            String[] lines = data.split("\r\n");

            String location = "", uuid = "";
            boolean isValid = false, isAlive = true;

            for (String line : lines) {
                String[] parts = line.split(": ");
                switch (parts[0].toUpperCase()) {
                    case "LOCATION" -> location = parts[1];
                    // For example, "uuid:abc::urn:schemas-upnp-org:device:MediaRenderer:1" yields
                    // "abc".
                    case "USN" -> uuid = parts[1].split("::")[0].replace("uuid:", "");// the UUID without "uuid:"
                    case "NT", "ST" -> {//Notification type or Service type
                        if( (parts[1].contains("AVTransport") || parts[1].contains("MediaRenderer")|| parts[1].contains("ConnectionManager"))){
                            isValid = true;
                        }
                    }
                    case "NTS" -> {// ssdp:byebye announces that the device is leaving
                        if (parts[1].contains("bye")) isAlive = false;
                    }
                }
            }

            if(!isValid) {
                return;
            }

            // Byebye is handled before the duplicate check so that a known device can be removed;
            // it still needs a matching NT.
            if(!isAlive){
                removeDevice(uuid);
                return;
            }

            // Renderers that are already known trigger no new description request.
            for (DlnaDevice d : devices) {
                if (d.uuid.equals(uuid)) {
                    return;
                }
            }

            if(location.isEmpty()){
                return;
            }

            HttpRequest request = new HttpRequest(location, new TaskRunner(this, location, uuid, 11));
            request.execute();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a RefreshTimerTask every 3000 ms after a 1500 ms delay; the flag keeps repeated calls
     * from stacking more tasks on the same Timer.
     */
    public void scheduleRefresh(){
        if(refreshScheduled){ return; }

        if(refreshTimer == null){
            refreshTimer = new Timer();
        }
        refreshTimer.scheduleAtFixedRate(new RefreshTimerTask(this, 1 ),1500,3000);
        refreshScheduled = true;
    }

    /**
     * Sends Play with speed 1 and routes the reply to TransportStateCallback with code 1. Each
     * call counts toward playCount, even when the request fails.
     */
    public void play(){
        if (device == null) {
            return;
        }

        playCount++;

        try {

            String body = buildSoapBody("Play",null,"application/x-mpegURL");
            HashMap<String,String> header = buildHeaders("Play");

            HttpRequest request = new HttpRequest(device.controlUrl, new TransportStateCallback(this,1), body);
            request.headers = header;
            request.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first device with the given UUID, disconnecting first if it is the active one.
     * The loop breaks right after the removal, so the for-each iterator is never advanced over the
     * changed list. DlnaTask code 4 is posted only when a menu item is set.
     */
    public void removeDevice(String uuid) {
        for (DlnaDevice dd : devices) {
            if (dd.uuid.equals(uuid)) {
                if (device != null && device.uuid.equals(uuid)) {
                    disconnect();
                }
                devices.remove(dd);
                if(menuItem != null){
                    new Handler( Looper.getMainLooper()).post(new DlnaTask(this,4));
                }
                break;
            }
        }
    }

    /**
     * A position of -1 keeps the current device, and any other value must be a valid index into
     * devices. The position field is set to 0, not to the argument. The connecting dialog is shown
     * even when no device ends up set. With a device set, the method posts the notification,
     * prunes the stream list and loads the welcome stream.
     */
    public void connect(int position) {
        if (position > -1){
            device = devices.get(position);
            this.position = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(App.instance.currentActivity, R.style.BlackDialog).setTitle("DLNA");
        builder.setMessage(R.string.dlna_connecting);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();

        if(device == null){
            return;
        }

        showNotification("");

        updateNotification();

        StreamListAdapter.getInstance().pruneItems(true);

        if(!welcomeUrl.isEmpty()){
            Stream welcomeStream = new Stream();
            welcomeStream.name = "PLPro";
            welcomeStream.setUrl(welcomeUrl);

            loadMedia(welcomeStream);
        }
    }

    /**
     * Makes media current and resets forceMpeg and playCount. A ranked VideoLink starts
     * DispatchTask code 2 on a new thread. If CastService is running, setMediaUri is then called
     * on the controller held in castSession; if not, and an activity exists, the service is
     * started, as a foreground service from Android O on. Other media go straight to setMediaUri.
     */
    public void loadMedia(Source media) {
        forceMpeg = false;
        this.media = media;

        playCount = 0;

        if (this.media instanceof VideoLink v  && v.rank > 0) {

            new Thread(new DispatchTask(this,2,media)).start();

            if(CastService.running){
                ResultHandler session = CastService.castSession;
                if(session != null){
                    DlnaController controller = (DlnaController) session.first;
                    Source pending = (Source) session.second;
                    pending.getUrl();
                    controller.setMediaUri();
                }
            }else{
                App app = App.instance;
                if(app != null && app.currentActivity != null) {
                    Intent intent = new Intent(App.instance.currentActivity, CastService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService( App.instance.currentActivity,intent);
                    }else{
                        App.instance.currentActivity.startService(intent);
                    }
                }
            }
        }else{
            setMediaUri();
        }

        if(layout != null){
            ((TextView)layout.findViewById(R.id.title)).setText(String.format(App.instance.getString(R.string.starting), media.name));
        }
    }

    /**
     * Rebuilds the notification with the media name, then, if a device is set, rewrites the URL
     * and sends SetAVTransportURI. The reply goes to TransportStateCallback with code 0.
     */
    public void setMediaUri() {
        showNotification(media.name);

        if (device == null) {
            return;
        }

        try {

            prepareMedia();

            String body;

            // The MIME type is chosen after prepareMedia has rewritten the URL. For example, a
            // proxied URL ending in _dlna_video.mp4 gets video/mp4, while one ending in .m3u8 gets
            // video/vnd.dlna.mpeg-tts.
            if(forceMpeg){
                body = buildSoapBody("SetAVTransportURI",media,"video/mpeg:*");
            }else if(media.getUrl().contains(".m3u8") || media.getUrl().contains(".ts")){
                body = buildSoapBody("SetAVTransportURI",media,"video/vnd.dlna.mpeg-tts:*");
            }else{
                body = buildSoapBody("SetAVTransportURI",media,"video/mp4:*");
            }

            HashMap<String,String> header = buildHeaders("SetAVTransportURI");

            HttpRequest request = new HttpRequest(device.controlUrl, new TransportStateCallback(this,0), body);
            request.headers = header;
            request.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the item and shows it only while at least one device is known; passing null just
     * clears the stored item.
     */
    public void setMenuItem(MenuItem item){
        menuItem = item;
        if(menuItem == null){
            return;
        }

        menuItem.setVisible(devices.size() > 0);
    }
}
