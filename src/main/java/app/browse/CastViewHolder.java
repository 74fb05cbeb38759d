/*
 * Holds one inflated cast row. It finds the name, character and photo views once per row and keeps
 * the CastMember last bound by CastListAdapter.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import app.media.CastMember;
import app.ui.ClickHandler;
import live.plpro.R;

public class CastViewHolder extends RecyclerView.ViewHolder {
    public final TextView characterView;
    public final TextView nameView;
    public final ImageView photoView;
    public CastMember castMember;

    public CastViewHolder(View view) {
        super(view);

        nameView = view.findViewById(R.id.nombre);
        characterView = view.findViewById(R.id.personaje);
        photoView = view.findViewById(R.id.foto);
        // The listener is set once per holder, not on each bind. It is given the holder itself and
        // the constant 6.
        photoView.setOnClickListener(new ClickHandler(this, 6));
    }
}
