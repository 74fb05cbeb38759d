/*
 * mediaType and tag must be set before the view is created, because onCreateView reads both
 * without checks. It picks a movie or a series adapter filtered by the tag's id and sizes the grid
 * with Config.gridColumns for the current activity. The back arrow goes to a ClickHandler of kind
 * 15 bound to this fragment.
 */
package screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.FocusScrollAdapter;
import app.browse.MovieListAdapter;
import app.browse.ShowListAdapter;
import app.media.Tag;
import app.screens.MediaType;
import app.ui.ClickHandler;

import config.Config;

import live.plpro.R;

/**
 * The genre page: every movie or series of one genre in a grid, under the genre's name.
 */
public class MediaListFragment extends Fragment {
    public MediaType mediaType;
    public Tag tag;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_media_list, viewGroup, false);
        ((TextView) view.findViewById(R.id.title)).setText(tag.name);
        view.findViewById(R.id.back).setOnClickListener(new ClickHandler(this, 15));
        // Any mediaType other than MOVIE gets the series adapter. The second filter argument
        // differs: -1 for movies, 0 for series.
        FocusScrollAdapter adapter = mediaType == MediaType.MOVIE
                ? new MovieListAdapter(MovieListAdapter.filterByGenre(tag.id, -1), tag)
                : new ShowListAdapter(ShowListAdapter.filterByGenre(tag.id, 0), tag);
        adapter.state = 2;
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Config.gridColumns(getActivity())));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
