package app.browse;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.Tag;

/**
 * Base for grid and linear adapters that keep the focused item near the middle of the visible
 * range. Subclasses filter their items by a search text.
 */
public abstract class FocusScrollAdapter extends RecyclerView.Adapter {
    public boolean pending = false;
    public RecyclerView recyclerView;
    public int state;

    public int offset = 0;
    public String query = "";
    public Tag tag;
    public boolean scrolling;
    public int focusIndex;
    public TagSelectedListener listener;
    public Thread worker;

    public final Handler handler = new Handler();


    /**
     * Does nothing unless state is 1 and the RecyclerView has a layout manager.
     */
    public void centerFocus() {
        if (this.state != 1) {
            return;
        }

        final RecyclerView.LayoutManager lm = this.recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }

        int firstPos, lastPos;

        // Any manager that is not a GridLayoutManager is cast to LinearLayoutManager. Other types
        // throw ClassCastException.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gl = (GridLayoutManager) lm;
            firstPos = gl.findFirstVisibleItemPosition();
            lastPos = gl.findLastVisibleItemPosition();
        } else {
            final LinearLayoutManager gl = (LinearLayoutManager) lm;
            firstPos = gl.findFirstVisibleItemPosition();
            lastPos = gl.findLastVisibleItemPosition();
        }

        // Half the span, e.g. firstPos 10 and lastPos 16 give 3. It serves both as an index offset
        // and as a child index.
        final int halfSpan = (lastPos - firstPos) / 2;

        // A focusIndex of 0 never takes this branch.
        if (this.focusIndex > 0 && firstPos == this.focusIndex) { // Select current only
            final View v = lm.getChildAt(halfSpan);
            if (v == null) return;
            v.requestFocus();
            return;
        }


        // Worked example with first 10, last 16, half 3: focusIndex 12 gives lastItem 4, so scrollToPosition
        // gets 9; focusIndex 14 gives lastItem 2, so scrollToPosition gets 17. Nothing happens when lastPos is 0
        // or focusIndex is below half.
        if (lastPos > 0 && this.focusIndex >= halfSpan) {
            final int lastItem = lastPos - this.focusIndex;
            if (lastItem > halfSpan) {
                // Center in the new position if we are in the beginning or mid of the list
                lm.scrollToPosition(this.focusIndex - halfSpan);
            } else {
                // Handle end of list
                lm.scrollToPosition(this.focusIndex + halfSpan);
            }
        }
    }


    public abstract void filter(String text);
}
