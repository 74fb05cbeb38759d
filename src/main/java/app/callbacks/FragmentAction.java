/*
 * Turns a tag selection into navigation. It builds a list page for the chosen tag and media type
 * and swaps that page into the activity's content frame.
 */
package app.callbacks;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.browse.TagSelectedListener;
import app.media.Tag;
import app.screens.MediaType;

import live.plpro.R;

import screens.MediaListFragment;

/**
 * Opens the genre page of a home screen's row: kind 1 for movies, 2 for series.
 */
public final class FragmentAction implements TagSelectedListener {
    public final Fragment fragment;
    public final int kind;

    public FragmentAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onTagSelected(int id, String name) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the selection is dropped and
        // nothing changes on screen.
        if (activity == null) {
            return;
        }
        MediaListFragment page = new MediaListFragment();
        // Any kind other than 1, not just 2, gives the series page.
        page.mediaType = kind == 1 ? MediaType.MOVIE : MediaType.SERIE;
        page.tag = new Tag(id, name);
        BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
        // The new page replaces whatever sits in content_frame. The transaction is committed
        // without being added to the back stack.
        transaction.replace(R.id.content_frame, page, null);
        transaction.commit();
    }
}
