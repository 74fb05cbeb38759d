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

import imageloader.ImageLoader;
import imageloader.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import live.plpro.App;
import live.plpro.R;

/**
 * Each group is a Category whose items are Episodes. getGroup and getChild return null and ids are
 * not stable, so views read groups directly.
 */
public final class EpisodeExpandableAdapter extends BaseExpandableListAdapter {
    public final List groups;
    public final String language;
    public final LayoutInflater inflater;
    /**
     * groups is kept by reference, so later changes to that list appear on the next bind.
     */
    public EpisodeExpandableAdapter(ArrayList groups, String language) {
        super();
        this.groups = groups;
        this.language = language;
        App app = App.instance;
        Activity activity = app.currentActivity;
        // Prefers the current activity's inflater so views take its theme. Falls back to the
        // application context when there is no activity.
        if (activity != null) {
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
        View view2;
        if (view == null) {
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied.
            view2 = this.inflater.inflate(R.layout.item_expandable_category, null);
        } else {
            view2 = view;
        }

        TextView textView1 = (TextView) view2.findViewById(R.id.textView1);
        TextView textView2 = (TextView) view2.findViewById(R.id.textView2);

        Category category = (Category) this.groups.get(groupPosition);
        textView1.setText(category.name);
        // The group's episode count is the single format argument.
        textView2.setText(App.instance.getApplicationContext().getString(R.string.episodes_count, new Object[]{category.items.size()}));
        textView2.setVisibility(View.VISIBLE);

        return view2;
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
        // Children are not selectable. Taps are handled by the click listener set in getChildView.
        return false;
    }
    @Override
    public final View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Category category;
        Episode episode;
        View episodeView;

        category = (Category) this.groups.get(groupPosition);
        episode = (Episode) category.items.get(childPosition);
        episodeView = (view != null) ? view : this.inflater.inflate(R.layout.item_expandable_episode, (ViewGroup)null);
        TextView textView1 = episodeView.findViewById(R.id.textView1);
        TextView textView2 = episodeView.findViewById(R.id.textView2);
        TextView textView3 = episodeView.findViewById(R.id.textView3);
        ShapeableImageView shapeableImageView = episodeView.findViewById(R.id.image);
        textView1.setText(episode.name);
        // Locale.ROOT keeps ASCII digits. Season 2, episode 5 renders as "2x5".
        textView2.setText(String.format(Locale.ROOT, "%dx%d", new Object[]{episode.season, episode.number}));
        textView3.setText(episode.overview);
        String image = episode.image;

        ImageRequest request;
        if (image != null && !image.isEmpty()) {
            // Rewrites the first /w<digits>/ segment to /w185/; for example, .../w500/a.jpg
            // becomes .../w185/a.jpg. URLs without such a segment are unchanged.
            request = ImageLoader.get().load(image.replaceFirst("/w\\d+/", "/w185/"));
            request.setCachePolicy(2);
            request.into(shapeableImageView);
        } else {
            request = ImageLoader.get().loadResource(R.drawable.logo);
            request.setCachePolicy(2);
            request.into(shapeableImageView);
        }

        // The listener is attached only while an activity exists. Otherwise a recycled view keeps
        // whatever listener it had.
        Activity activity = App.instance.currentActivity;
        if (activity != null) {
            final Category category2 = category;
            final Episode video = episode;

            episodeView.setOnClickListener(new MainViewClickListener(this, category2, video,  2));
        }

        return episodeView;
    }

}
