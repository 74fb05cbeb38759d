/*
 * Shows a list of CastMember objects as rows. onCreateViewHolder builds a CastViewHolder from
 * R.layout.item_cast, and onBindViewHolder puts the member's name and character into it and loads
 * the photo with Picasso, cropped to a circle.
 */
package app.browse;

import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.media.CastMember;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import image.CircleTransformation;
import live.plpro.R;

public class CastListAdapter extends RecyclerView.Adapter {
    /**
     * This is the list passed to the constructor, not a copy. Later changes to the caller's list
     * show up here, but nothing notifies the adapter of them.
     */
    public final List items;

    public CastListAdapter(ArrayList list) {
        items = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs and never calls get on
        // it.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = f_2.inflate(parent, R.layout.item_cast, parent, false);
        return new CastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CastViewHolder holder = (CastViewHolder) viewHolder;
        // The holder keeps the member it currently shows. Each rebind replaces it.
        holder.castMember = (CastMember) items.get(position);
        holder.nameView.setText(holder.castMember.name);

        holder.characterView.setText(holder.castMember.character);

        RequestCreator request = Picasso.get().load(holder.castMember.photo);
        // The transform must be added before into(), which starts the load.
        request.transform(new CircleTransformation());
        request.into(holder.photoView);
    }
}
