/*
 * Turns a JSON list response into Movie or Show objects and Tag entries on the shared holder. It
 * then clears the matching loading flag and posts a ListNotifier or ErrorNotifier so the waiting
 * listeners hear the outcome. The body must be a JSON array whose first element holds one array
 * per item and whose second holds [id, name] genre pairs. A non-200 status, a malformed body and a
 * missing required field each end in a failure notice, and every path clears the loading flag
 * first.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONArray;

import app.media.Movie;
import app.media.Show;
import app.media.Tag;
import e6.HttpResponse;
import kc.ResponseListener;

/**
 * Parses list responses into the holder. Mode 0 fills movies and movieTags, and any other mode fills
 * tvShows and seriesTags. Results are posted to the main looper, because listeners run on the UI
 * thread.
 */
public final class ListParseCallback implements ResponseListener {
    public final int mode;
    public final TvStreamsViewModel holder;

    public ListParseCallback(TvStreamsViewModel holder, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onResponse(final HttpResponse response) {
        switch(mode) {

            case 0: {
                // Any status other than 200 counts as a failure. The moviesLoading flag is cleared before
                // the notifier is posted, so listeners see the holder as idle.
                if(response.code != 200) {
                    holder.moviesLoading = false;
                    (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 3));
                }
                else {

                    try {
                        // Any JSONException from a missing or mistyped required field is caught
                        // below. Rows already added to holder.movies stay there.
                        JSONArray root=new JSONArray(((String)response.body));
                        JSONArray shows = root.getJSONArray(0);

                        // Movie row layout: 0 id, 1 name, 2 image, 3 banner, 4 summary, 5 year, 6
                        // season and 7 an integer array. The optional fields are 8 poster, 9
                        // watched and 10 info, which default to null, false and null.
                        for(int showIndex=0;showIndex < shows.length();showIndex++) {
                            JSONArray row = shows.getJSONArray(showIndex);
                            int id=row.getInt(0);
                            String name = row.getString(1);
                            String image = row.getString(2);
                            String banner = row.getString(3);
                            String summary = row.getString(4);
                            String year = row.getString(5);
                            int season=row.getInt(6);

                            JSONArray episodesJson = row.getJSONArray(7);
                            String poster= row.optString(8, null);

                            boolean watched = row.optBoolean(9, false);

                            String info=row.optString(10, null);

                            ArrayList episodeList = new ArrayList<Integer>();
                            for(int episodeIndex=0;episodeIndex < episodesJson.length();episodeIndex++) {
                                episodeList.add(episodesJson.getInt(episodeIndex));
                            }

                            if (image.equals("")) {
                                image = "http://puu.sh/maUKo/8e150a92a0.png";
                            }
                            else {
                                if (!image.startsWith("http")) {
                                    image = "https://image.tmdb.org/t/p/" + image;
                                }
                            }
                            // A missing poster stays null and is not prefixed.
                            if (poster != null&&!poster.startsWith("http")) {
                                poster= "https://image.tmdb.org/t/p/" + poster;
                            }

                            holder.movies.add(new Movie(id,name, image, poster,banner, summary, season,year,watched,episodeList,info));
                        }
                        // Genres are read after all movies, so a missing genre array fails only
                        // after every movie has been added.
                        JSONArray genres = root.getJSONArray(1);
                        for(int genreIndex=0;genreIndex < genres.length();genreIndex++) {
                            JSONArray row = genres.getJSONArray(genreIndex);
                            Tag out = new Tag(row.getInt(0), row.getString(1));
                            holder.movieTags.add(out);
                        }

                        holder.moviesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 4));
                    }catch (Exception e) {
                        e.printStackTrace();
                        holder.moviesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ErrorNotifier(holder, e, 1));
                    }

                }

                break;
            }
            default: {
                if(response.code != 200) {
                    holder.seriesLoading = false;
                    (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 5));
                }else {
                    try {
                        JSONArray root=new JSONArray(((String)response.body));
                        JSONArray shows = root.getJSONArray(0);
                        // The series branch reads the genre array before any show, so a body
                        // without it fails with holder.tvShows untouched.
                        JSONArray genres = root.getJSONArray(1);

                        for(int showIndex=0;showIndex < shows.length();showIndex++) {

                            // Series row layout: 0 id, 1 name, 2 url, 3 image and 4 banner.
                            // Optional 5 season and 6 episodeCount default to 0. Index 7 is a
                            // required integer array stored as genreIds, and optional 8 watched
                            // and 9 summary default to false and "".
                            JSONArray row = shows.getJSONArray(showIndex);
                            Show show=new Show();
                            show.id = row.getInt(0);
                            show.name = row.getString(1);
                            show.url = row.getString(2);
                            show.image = row.getString(3);
                            show.banner = row.getString(4);

                            show.season = row.optInt(5,0);
                            show.episodeCount = row.optInt(6,0);

                            show.watched = row.optBoolean(8, false);
                            show.summary = row.optString(9, "");
                            JSONArray episodesJson = row.getJSONArray(7);

                            ArrayList episodeList=new ArrayList<Integer>();
                            for(int episodeIndex=0;episodeIndex < episodesJson.length();episodeIndex++) {
                                episodeList.add(episodesJson.getInt(episodeIndex));
                            }
                            show.genreIds=episodeList;
                            // Unlike movies, both image and banner get the TMDB prefix here. An
                            // empty image is prefixed rather than replaced.
                            if (!show.image.startsWith("http")) {
                                show.image= "https://image.tmdb.org/t/p/" + show.image;
                            }

                            if (!show.banner.startsWith("http")) {
                                show.banner= "https://image.tmdb.org/t/p/" + show.banner;
                            }

                            holder.tvShows.add(show);
                        }
                        for(int genreIndex=0;genreIndex < genres.length();genreIndex++) {
                            JSONArray row = genres.getJSONArray(genreIndex);
                            Tag out = new Tag(row.getInt(0), row.getString(1));
                            holder.seriesTags.add(out);
                        }
                        holder.seriesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 6));
                    }catch (Exception e) {
                        e.printStackTrace();
                        // ErrorNotifier with mode 2 reaches seriesListeners through its default
                        // branch.
                        holder.seriesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ErrorNotifier(holder, e, 2));
                    }
                }

                break;
            }
        }
    }
}
