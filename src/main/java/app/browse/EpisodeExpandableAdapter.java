/*
 * Feeds an expandable list with episode groups. Each element of groups is a Category whose items
 * are Episode objects: a header shows the category name and episode count, and under it sits one
 * row per episode. Views are inflated with the current activity's inflater when an activity
 * exists, and with the application's otherwise; views the list hands back are reused. Each episode
 * row loads its image at a fixed width, or a logo when none is given. A row gets a click listener
 * only while an activity is current.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.listeners.MainViewClickListener;
import app.media.Category;
import app.media.Episode;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import live.plpro.App;
import live.plpro.R;

public final class EpisodeExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Stored by reference, not copied. Every element must be a Category, since each lookup casts
     * to it.
     */
    public final List groups;
    public final String language;
    public final LayoutInflater inflater;
    public EpisodeExpandableAdapter(ArrayList groups, String language) {
        super();
        this.groups = groups;
        this.language = language;
        App app = App.instance;
        Activity activity = app.currentActivity;
        if (activity != null) {
            // An activity's inflater applies that activity's theme; the application context is the
            // fallback when no activity is current.
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            Context context = app.getApplicationContext();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
    @Override
    public final int getGroupCount() {
        return groups.size();
    }
    @Override
    public final int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException for a position outside groups; a Category with no items
        // yields 0 children.
        Category category = (Category) groups.get(groupPosition);
        return category.items.size();
    }
    @Override
    public final Object getGroup(int groupPosition) {
        return null;
    }
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return null;
    }
    @Override
    public final long getGroupId(int groupPosition) {
        return 0L;
    }
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        View groupView;
        if (view == null) {
            // Inflated with a null parent, so the root view gets no layout params from the list.
            groupView = this.inflater.inflate(R.layout.item_expandable_category, null);
        } else {
            groupView = view;
        }

        TextView nameView = groupView.findViewById(R.id.textView1);
        TextView countView = groupView.findViewById(R.id.textView2);

        Category category = (Category) this.groups.get(groupPosition);
        nameView.setText(category.name);
        // The item count is passed as the format argument of episodes_count; an empty category
        // shows 0.
        countView.setText(App.instance.getApplicationContext().getString(R.string.episodes_count, new Object[]{category.items.size()}));
        countView.setVisibility(View.VISIBLE);

        return groupView;
    }
    @Override
    public final void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
    @Override
    public final void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Category category;
        Episode episode;
        View episodeView;

        category = (Category) this.groups.get(groupPosition);
        episode = (Episode) category.items.get(childPosition);
        // The view handed back by the list is reused when present; otherwise the episode layout is
        // inflated with no parent.
        episodeView = (view != null) ? view : this.inflater.inflate(R.layout.item_expandable_episode, (ViewGroup)null);
        TextView nameView = episodeView.findViewById(R.id.textView1);
        TextView numberView = episodeView.findViewById(R.id.textView2);
        TextView overviewView = episodeView.findViewById(R.id.textView3);
        ShapeableImageView shapeableImageView = episodeView.findViewById(R.id.image);
        nameView.setText(episode.name);
        // Season and number are joined with "x", e.g. season 2, episode 5 gives "2x5". Locale.ROOT
        // keeps the digits ASCII in every locale.
        numberView.setText(String.format(Locale.ROOT, "%dx%d", new Object[]{episode.season, episode.number}));
        overviewView.setText(episode.overview);
        String image = episode.image;

        RequestCreator request;
        if (image != null && !image.isEmpty()) {
            // The first path segment of the form /w<digits>/ is rewritten to /w185/, e.g.
            // ".../w500/abc.jpg" becomes ".../w185/abc.jpg". A URL without such a segment is
            // loaded unchanged.
            request = Picasso.get().load(image.replaceFirst("/w\\d+/", "/w185/"));
            // NO_STORE keeps the loaded bitmap out of the library's memory cache, so scrolling
            // through many episodes does not fill it.
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(shapeableImageView);
        } else {
            // A null or empty image falls back to the bundled logo.
            request = Picasso.get().load(R.drawable.logo);
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(shapeableImageView);
        }

        Activity activity = App.instance.currentActivity;
        if (activity != null) {
            // The listener receives this adapter, the group's Category and the Episode. Without a
            // current activity, no listener is set on this bind.
            episodeView.setOnClickListener(new MainViewClickListener(this, category, episode, 2));
        }

        return episodeView;
    }

}
