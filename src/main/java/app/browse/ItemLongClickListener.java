package app.browse;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


import app.media.Stream;

/**
 * Action 0 handles playlist rows. Any other value handles stream rows (StreamViewHolder).
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int action;
    public final RecyclerView.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        int action = this.action;
        RecyclerView.ViewHolder holder = this.holder;
        switch (action) {
            case 0:
                PlaylistViewHolder playlistHolder = (PlaylistViewHolder) holder;

                AlertDialog.Builder builder = new AlertDialog.Builder(playlistHolder.adapter.activity);
                builder.setPositiveButton("Usar por defecto", new PlaylistDialogListener(playlistHolder, 0));
                builder.setNegativeButton("Eliminar", new PlaylistDialogListener(playlistHolder, 1));
                AlertDialog dialog = builder.setTitle("Que deseas hacer con esta lista?").create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(!playlistHolder.playlist.isSaved());
                // Consumed, so releasing the press does not also click (choose) the row.
                return true;
            default:
                // Switch to the next server of the stream, wrapping around
                StreamViewHolder streamHolder = (StreamViewHolder) holder;
                Stream item = streamHolder.adapter.visibleItems.get(streamHolder.getAdapterPosition());
                if (item != null) {
                    // Set before the switch so the click that may follow the long press can be
                    // skipped.
                    streamHolder.skipClick = true;
                    // Wraps around, e.g. with 3 servers, index 2 becomes 3 and then 0. An empty
                    // server list, or none (an M3U stream), still ends at 0.
                    item.currentIndex += 1;
                    if (item.servers == null || item.currentIndex >= item.servers.size()) {
                        item.currentIndex = 0;
                    }
                    streamHolder.play(item);
                }
                return false;
        }
    }

    public ItemLongClickListener(RecyclerView.ViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
