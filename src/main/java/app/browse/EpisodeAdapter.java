/*
 * Binds a list of Episode objects into RecyclerView rows inflated from item_tv_serie_episode, each
 * wrapped in an EpisodeViewHolder that receives this adapter. Binding writes the episode's name
 * and overview text, then loads a poster with Picasso, using the episode's own image when it has
 * one and the adapter-wide default poster otherwise.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.plpro.R;
import app.media.Episode;

import com.squareup.picasso.Picasso;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    public final List episodes;
    public final String defaultPoster;
    public final int seriesId;
    public RecyclerView recyclerView;
    public final String seriesName;



/**
 * The list is stored by reference, so later changes to it show on the next bind or notify.
 * defaultPoster must be non-null, because binding calls isEmpty on it.
 */
public EpisodeAdapter(int seriesId, ArrayList episodes, String seriesName, String defaultPoster) {
        this.episodes = episodes;
        this.defaultPoster = defaultPoster;
        this.seriesId= seriesId;
        this.seriesName = seriesName;
        }


@Override
public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;



          view = android.support.v4.media.session.f_2.inflate(parent,R.layout.item_tv_serie_episode,parent,false);

        return new EpisodeViewHolder(this, view);
        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder episodeHolder = (EpisodeViewHolder) holder;
        Episode episode = (Episode) episodes.get(position);
        String name = episode.name;
        episodeHolder.nameView.setText(name);
        episodeHolder.overviewView.setText(episode.overview);

        ImageView imageView = episodeHolder.imageView;

        String episodePoster = episode.image;

        // Fall back to the default poster when the episode has no image
        if (episodePoster == null || episodePoster.isEmpty()) {
        // With no episode image and an empty default poster, no image load is started.
        if (!defaultPoster.isEmpty()) {
                Picasso.get().load(defaultPoster).into(imageView);
                }
        } else {
                Picasso.get().load(episodePoster).into(imageView);
                }

        }

@Override
public int getItemViewType(int position) {

        // The type depends only on the list size, so every row gets the same value: 2 when the
        // list holds exactly three episodes and 1 otherwise. For example, three episodes give type
        // 2 at positions 0 to 2. onCreateViewHolder ignores the type and inflates the same layout
        // either way.
        if (getItemCount() == 3) {
                return 2;
        } else {
                return 1;
                }
        }


@Override
public int getItemCount() {
        return this.episodes.size();
        }
        }
