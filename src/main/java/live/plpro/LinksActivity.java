/*
 * The activity serves both as the mirror list's selection callback and as the resolver's result
 * callback. A tap stores the chosen VideoLink and starts a LinkResolver on its sourceId, and the
 * resolved sources come back through onLinksResolved. There the first source's URL, priority and
 * headers are copied into the chosen link before it is played, cast or downloaded. A download goes
 * to the system DownloadManager, after a runtime storage-permission round trip that keeps the URL
 * in pendingUrl meanwhile.
 */
package live.plpro;

import android.Manifest.permission;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.LinkResolver;
import app.ads.VideoPlayerManager;
import app.ads.VideoSource;
import app.browse.MirrorLinkAdapter;
import app.media.Episode;
import app.media.Movie;
import app.media.VideoLink;
import dlna.DlnaController;
import k4.LinkCallback;
import live.plpro.response.ChannelCallback;
import settings.AppSettings;

/**
 * Lists the links (mirrors) of the movie or episode passed in the "movie" or "episode" extra. The
 * chosen link is resolved into a playable URL and played, or downloaded when "download" is set.
 */
public class LinksActivity extends Activity implements ChannelCallback, LinkCallback {
    public static int defaultValue;
    public String pendingUrl = ""; //Usada para manejar el intent de permisos
    public List<VideoLink> enlaces;
    public boolean download;
    /**
     * Must be set by onLinkSelected before any resolver answer arrives, because onLinksResolved
     * writes into it.
     */
    public VideoLink chosen;

    /**
     * Puts the movie and the download flag into the intent that onCreate reads.
     */
    public static void start(Activity context, Movie movie, boolean download) {
        Intent starter = new Intent(context, LinksActivity.class);
        starter.putExtra("movie", movie);
        starter.putExtra("download", download);
        context.startActivity(starter);
    }

    @Override
    public void onLinkSelected(VideoLink link) {
        chosen = link;
        // The resolver is not kept in a field; its results come back through this activity's
        // LinkCallback methods.
        new LinkResolver(link.sourceId, this);
    }

    // The resolver's handlers answer on worker threads; the first source is played (cast when a
    // Chromecast or DLNA device is connected), or downloaded.
    @Override
    public void onLinksResolved(List sources, Map headers) {
        // Everything below touches views and the chosen field, so it is posted to the UI thread.
        runOnUiThread(() -> {
            // An empty list means no source was found. The chosen link keeps its old URL and
            // nothing plays.
            if (sources.isEmpty()) {
                Toast.makeText(this, "Enlace no disponible", Toast.LENGTH_LONG).show();
                return;
            }
            // Only the first source is used, and it must be a VideoSource for the cast to succeed.
            VideoSource source = (VideoSource) sources.get(0);
            chosen.url = source.url;
            chosen.rank = source.priority;
            // A null headers map leaves the headers the link already had.
            if (headers != null) {
                chosen.headers = headers;
            }
            // The order decides the outcome: downloading wins over every playback path, and
            // premium is checked before a connected DLNA device.
            if (download) {
                descargar(source.url);
            } else if (AppSettings.premium) {
                VideoPlayerManager.getInstance().showInterstitial(chosen);
            } else if (DlnaController.getInstance().device != null) {
                DlnaController.getInstance().loadMedia(chosen);
            } else {
                PlayerActivity.launch(this, chosen, true);
            }
        });
    }

    public void descargar(String url) {
        // Below API 23 the permission is granted at install.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Kept so onRequestPermissionsResult can retry this URL; request code 1 must match
            // the check there.
            pendingUrl = url;
            requestPermissions(
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    1
            );
            return;
        }

        // The "?&dl" added here is stripped from the file name again below.
        if(url.contains("cinelat"))
            url= url + "?&dl";

        Uri source = Uri.parse(url);
        // c is the index of the last '?', or -1. Without a query, the name runs from after the
        // last '/' to the end. Example: ".../video.mp4?&dl" puts c at the '?', so fname is
        // "video.mp4", and the replace removes any "?&dl" still inside.
        int c=url.lastIndexOf("?");
        String fname= url.substring(url.lastIndexOf('/', c<=0?url.length():c) + 1, c<=0?url.length():c).replace("?&dl", "");
        Toast.makeText(this,"Descargando " + fname+", revise su gestor.", Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(source);

        // Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        request.setTitle(fname);
        request.setDescription("Decargando "+ fname);
        request.setVisibleInDownloadsUi(true);
        // Saved as Downloads/descargas/<fname>.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/descargas/" + fname);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // enqueue hands the download to the system service, which carries on after this activity
        // closes.
        manager.enqueue(request);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle("Selecciona una opción");

        try {
            // Theme errors are only logged so the list still appears.
            AppState.applyTheme("", this, false);
            this.getTheme().applyStyle(R.style.AlertDialogCustom, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_links);
        Episode episode = getIntent().getParcelableExtra("episode");
        // Precondition: the intent carries an "episode" or a "movie" extra; an episode wins when
        // both are set.
        enlaces = episode != null ? episode.links : ((Movie) getIntent().getParcelableExtra("movie")).links;
        download = getIntent().getBooleanExtra("download", false);
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(1));
        // The adapter gets a copy of the list, so later changes to enlaces don't reach it. This
        // activity is passed as its listener.
        list.setAdapter(new MirrorLinkAdapter(new ArrayList(enlaces), this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retries only for request 1 when it is granted; on denial pendingUrl is left unused.
        if (requestCode==1 && permissions.length > 0 && permissions[0].equals(permission.WRITE_EXTERNAL_STORAGE) && grantResults[0]==PackageManager.PERMISSION_GRANTED) {

            // Retries with the URL that descargar kept. The permission check now passes, so this
            // call enqueues the download.
            descargar(pendingUrl);


        }
    }
}
