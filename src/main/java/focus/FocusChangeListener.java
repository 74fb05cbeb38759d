/*
 * Focus listener whose behaviour is chosen by the kind it was built with; in each case owner is
 * cast to the type that kind expects.
 */
package focus;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


import app.browse.MovieViewHolder;
import app.browse.FocusScrollAdapter;
import app.browse.ShowViewHolder;

import app.browse.StreamViewHolder;
import app.browse.RunnableTask;
import app.browse.StreamListAdapter;
import live.plpro.PlayerActivity;

/**
 * Focus changes by kind: 2 player buttons keep the info overlay up for another 5 s while the user
 * moves between them; list rows (3 mirrors and the others) are highlighted while focused; a
 * channel row (6) also becomes the list's focus and may start playing.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object owner;
    public final int kind;

    public FocusChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 2:
                PlayerActivity activity = (PlayerActivity) owner;
                // Only gaining focus restarts the timer: the pending hide is removed and posted
                // again. So focus arriving 3 s into a 5 s wait pushes hiding to 8 s.
                if (hasFocus && activity.hideControlsTask != null) {
                    activity.mainHandler.removeCallbacks(activity.hideControlsTask);
                    activity.mainHandler.postDelayed(activity.hideControlsTask, 5000L);
                }
                break;
            case 6:
                // A channel row: it becomes the list's focus, and with "playOnFocus" it plays.
                view.setBackgroundColor(hasFocus ? 0x40FFFFFF : 0);
                if (hasFocus) {
                    // The static position is shared by the whole channel list, so the row that
                    // last gained focus wins.
                    StreamListAdapter.focusPosition = ((StreamViewHolder) owner).getAdapterPosition();
                    if (StreamListAdapter.playOnFocus) {
                        // Posted rather than run directly, so playback starts after the focus
                        // handling finishes.
                        view.post(new RunnableTask(owner, 1));
                    }
                }
                break;
            case 4:
            case 5:
                // A focused movie or series cell is kept near the middle of its row.
                if (hasFocus) {
                    FocusScrollAdapter adapter = kind == 4
                            ? ((MovieViewHolder) owner).adapter : ((ShowViewHolder) owner).adapter;
                    // The row adapter records which cell has focus before centerFocus uses it.
                    adapter.focusIndex = ((RecyclerView.ViewHolder) owner).getAdapterPosition();
                    adapter.centerFocus();
                }
                // fall through
            default:
                // Every kind except 2 and 6 ends here, and the value 0 clears the highlight when
                // focus leaves.
                view.setBackgroundColor(hasFocus ? 0x40FFFFFF : 0);
                break;
        }
    }
}
