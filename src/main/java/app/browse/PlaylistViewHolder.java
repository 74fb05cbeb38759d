/*
 * Holds one playlist row's name, url, icon and radio button views, plus the Bookmark that
 * PlaylistAdapter last bound into it. A tap on the row returns the playlist to the calling
 * activity. A long press opens the use-as-default or delete dialog, and a tap on the radio button
 * makes the playlist the default.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;


import live.plpro.R;
import app.media.Bookmark;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final PlaylistAdapter adapter;
    public final TextView nameText;
    public final TextView urlText;
    public final ImageView icon;
    public final RadioButton selectedRadio;
    public Bookmark playlist;

    public PlaylistViewHolder(PlaylistAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = view.findViewById(R.id.textView1);
        this.urlText = view.findViewById(R.id.textView2);
        this.icon = view.findViewById(R.id.imageView1);
        this.selectedRadio = view.findViewById(R.id.radioButton);
        view.setOnClickListener(new PlaylistClickListener(this, 0));
        view.setOnLongClickListener(new ItemLongClickListener(this, 0));
        this.selectedRadio.setOnClickListener(new PlaylistClickListener(this, 1));
    }
}
