/*
 * Turns the seasons response of a series into Category entries on SerieActivity, each holding
 * Episode objects, and shows the episodes of the first season. Seasons are read in numeric order.
 * Each one is added to activity.items and to the season name list, and a header is added for each.
 * Afterwards the chips show the season and episode counts. The progress bar is hidden and the
 * adapter refreshed whether parsing worked or not.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kc.ResponseListener;

import app.browse.EpisodeAdapter;
import app.browse.MirrorLinkAdapter;
import app.media.Category;
import app.media.Episode;

import com.google.android.material.chip.Chip;

import e6.HttpResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import live.plpro.R;
import live.plpro.SerieActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback de la lista de temporadas de una serie en SerieActivity.
 *
 * Respuesta: JSONObject con una key por temporada. Cada key contiene un JSONArray
 * de episodios, cada uno un JSONArray [id, numero, titulo, descripcion, miniatura].
 *
 * Construye las temporadas con sus episodios y llena el RecyclerView
 * con los episodios de la primera temporada.
 */
public final class SeasonsJsonCallback implements ResponseListener {

    public final SerieActivity activity;
    public final List seasons;
    public final RecyclerView recyclerView;
    public final Chip seasonChip;
    public final Chip episodeChip;
    public final MirrorLinkAdapter loader;

    public SeasonsJsonCallback(SerieActivity activity, ArrayList seasons, RecyclerView recyclerView, Chip seasonChip, Chip episodeChip, MirrorLinkAdapter loader) {
        this.activity = activity;
        this.seasons = seasons;
        this.recyclerView = recyclerView;
        this.seasonChip = seasonChip;
        this.episodeChip = episodeChip;
        this.loader = loader;
    }

    @Override
    public void onResponse(HttpResponse res) {
        // La respuesta llega en un hilo de trabajo; las vistas se tocan en el hilo principal
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The same response is posted again to the main looper and this call returns, so the
            // parsing and view updates below always run on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> onResponse(res));
            return;
        }
        try {
            JSONObject seasonsJson = new JSONObject((String) res.body);
            // Ordenar las claves por numero de temporada
            ArrayList<String> keys = new ArrayList<>();
            for (Iterator<String> it = seasonsJson.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            // Keys must be integer strings. Numeric sorting puts 10 after 9, where string order
            // would put it after 1, and a non-numeric key throws and ends parsing through the
            // catch.
            Collections.sort(keys, Comparator.comparingInt(Integer::parseInt));
            int totalCap = 0;
            for (String seasonStr : keys) {
                JSONArray evalsJson = seasonsJson.getJSONArray(seasonStr);
                // Crear la temporada y agregarla a la activity
                String seasonName = "Temporada " + seasonStr;
                Integer.parseInt(seasonStr);
                Category season = new Category(seasonName, activity.serie.id);
                activity.items.add(season);
                seasons.add(seasonName);
                // Parsear episodios de la temporada
                for (int i = 0; i < evalsJson.length(); i++) {
                    JSONArray eval = evalsJson.getJSONArray(i);
                    // [0]=id, [1]=episodeNumber, [2]=title, [3]=desc, [4]=thumbUrl
                    int epId = eval.optInt(0);
                    int epNum = eval.optInt(1);
                    String title = eval.optString(2);
                    String thumb = eval.optString(4);
                    String desc = eval.optString(3);
                    // A blank title for season 2, episode 5 becomes Episodio 2x5, and the prefix
                    // below turns it into 5. Episodio 2x5.
                    if (title.isEmpty()) title = String.format("Episodio %sx%s", seasonStr, epNum);
                    // Relative thumbnail paths get the image host prefix; empty values and full
                    // http URLs are kept as they are.
                    if (!thumb.isEmpty() && !thumb.startsWith("http"))
                        thumb = "https://image.tmdb.org/t/p/" + thumb;
                    // The link list starts empty, so each episode is created without mirrors.
                    ArrayList links = new ArrayList<>();
                    Episode ep = new Episode(epId, epNum + ". " + title, desc, thumb,
                            Integer.parseInt(seasonStr), epNum, links);
                    season.items.add(ep);
                    // Counts the episodes across all seasons for the episode chip.
                    totalCap++;
                }
                activity.addSeasonHeader(season);
            }
            // Cargar episodios de la primera temporada por defecto
            if (activity.items.size() > 0) {
                // Index 0 is the lowest season number only if activity.items was empty before this
                // response.
                ArrayList firstSeason = ((Category) activity.items.get(0)).items;
                recyclerView.setAdapter(new EpisodeAdapter(
                        activity.serie.id,
                        firstSeason,
                        activity.serie.name,
                        activity.serie.banner));
                recyclerView.requestFocus();
            }
            seasonChip.setText(activity.getString(R.string.season_count, activity.items.size()));
            episodeChip.setText(activity.getString(R.string.episodes_count, totalCap));
        } catch (Exception e) {
            // A parse failure keeps the seasons already added and still runs the cleanup below.
            e.printStackTrace();
        }
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        loader.notifyDataSetChanged();
    }
}
