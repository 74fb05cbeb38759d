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
    public final void onResponse(final HttpResponse hr) {
        final int mode=this.mode;
        final TvStreamsViewModel holder=this.holder;
        switch(mode) {

            case 0: {
                // Any status other than 200 counts as a failure. The moviesLoading flag is cleared before
                // the notifier is posted, so listeners see the holder as idle.
                if(hr.code != 200) {
                    holder.moviesLoading = false;
                    (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 3));
                }
                else {

                    try {
                        // The expected shape is root[0] = show rows and root[1] = genre pairs [id,
                        // name].
                        JSONArray root=new JSONArray(((String)hr.body));
                        JSONArray shows = root.getJSONArray(0);

                        for(int iShow=0;iShow < shows.length();iShow++) {
                            JSONArray vRow = shows.getJSONArray(iShow);
                            // Row positions are fixed: 0 id, 1 name, 2 image, 3 banner, 4 summary,
                            // 5 year, 6 season, 7 episode ids. Positions 8 to 10 are optional.
                            int hashid=vRow.getInt(0);
                            String name = vRow.getString(1);
                            String image = vRow.getString(2);
                            String banner = vRow.getString(3);
                            String summary = vRow.getString(4);
                            String year = vRow.getString(5);
                            int season=vRow.getInt(6);

                            JSONArray episodesJson = vRow.getJSONArray(7);
                            String poster= vRow.optString(8, null);

                            boolean watched = vRow.optBoolean(9, false);

                            String info=vRow.optString(10, null);

                            ArrayList episodeList = new ArrayList<Integer>();
                            for(int epInd=0;epInd < episodesJson.length();epInd++) {
                                episodeList.add(episodesJson.getInt(epInd));
                            }

                            // An empty image gets a fixed placeholder, and a relative path gets
                            // the TMDB image base. A missing poster stays null.
                            if (image.equals("")) {
                                image = "http://puu.sh/maUKo/8e150a92a0.png";
                            }
                            else {
                                if (!image.startsWith("http")) {
                                    image = "https://image.tmdb.org/t/p/" + image;
                                }
                            }
                            if (poster != null&&!poster.startsWith("http")) {
                                poster= "https://image.tmdb.org/t/p/" + poster;
                            }

                            // Rows are appended as they are parsed. If a later row fails, the
                            // earlier ones stay in holder.movies while listeners get the error.
                            holder.movies.add(new Movie(hashid,name, image, poster,banner, summary, season,year,watched,episodeList,info));
                        }
                        JSONArray genres = root.getJSONArray(1);
                        for(int gInd=0;gInd < genres.length();gInd++) {
                            JSONArray vRow = genres.getJSONArray(gInd);
                            Tag out = new Tag(vRow.getInt(0), vRow.getString(1));
                            holder.movieTags.add(out);
                        }

                        holder.moviesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 4));
                    }catch (Exception e) {
                        // Any exception, including a wrong JSON shape, reaches listeners as error
                        // 1002 through ErrorNotifier.
                        e.printStackTrace();
                        holder.moviesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ErrorNotifier(holder, e, 1));
                    }

                }

                break;
            }
            default: {
                if(hr.code != 200) {
                    holder.seriesLoading = false;
                    (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 5));
                }else {
                    try {
                        JSONArray root=new JSONArray(((String)hr.body));
                        JSONArray shows = root.getJSONArray(0);
                        JSONArray genres = root.getJSONArray(1);

                        for(int iShow=0;iShow < shows.length();iShow++) {

                            JSONArray vRow = shows.getJSONArray(iShow);
                            Show show=new Show();
                            show.id = vRow.getInt(0);
                            show.name = vRow.getString(1);
                            show.url = vRow.getString(2);
                            show.image = vRow.getString(3);
                            show.banner = vRow.getString(4);

                            // Positions 5, 6, 8 and 9 are optional. Position 7 (episode ids) is
                            // required, and a missing one fails the whole response.
                            show.season = vRow.optInt(5,0);
                            show.episodeCount = vRow.optInt(6,0);

                            show.watched = vRow.optBoolean(8, false);
                            show.summary = vRow.optString(9, "");
                            JSONArray episodesJson = vRow.getJSONArray(7);

                            ArrayList episodeList=new ArrayList<Integer>();
                            for(int epInd=0;epInd < episodesJson.length();epInd++) {
                                episodeList.add(episodesJson.getInt(epInd));
                            }
                            show.genreIds=episodeList;
                            // Unlike mode 0, an empty image or banner is not replaced with a
                            // placeholder.
                            if (!show.image.startsWith("http")) {
                                show.image= "https://image.tmdb.org/t/p/" + show.image;
                            }

                            if (!show.banner.startsWith("http")) {
                                show.banner= "https://image.tmdb.org/t/p/" + show.banner;
                            }

                            holder.tvShows.add(show);
                        }
                        for(int gInd=0;gInd < genres.length();gInd++) {
                            JSONArray vRow = genres.getJSONArray(gInd);
                            Tag out = new Tag(vRow.getInt(0), vRow.getString(1));
                            holder.seriesTags.add(out);
                        }
                        holder.seriesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ListNotifier(holder, 6));
                    }catch (Exception e) {
                        e.printStackTrace();
                        holder.seriesLoading = false;
                        (new Handler(Looper.getMainLooper())).post(new ErrorNotifier(holder, e, 2));
                    }
                }

                break;
            }
        }
    }
}
