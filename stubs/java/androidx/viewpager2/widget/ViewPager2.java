// Stand-in for androidx.viewpager2.widget.ViewPager2: shows the current page of its adapter (a fragment of a
// FragmentStateAdapter) in itself, switches pages on setCurrentItem and tells page-change callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Only the current page exists as a view here, unlike the library, which lays its pages out side
 * by side in an inner RecyclerView.
 */
public class ViewPager2 extends FrameLayout implements RecyclerView.AdapterDataObservable.Listener {
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    RecyclerView.Adapter adapter;
    int current;
    final Runnable showPage = () -> {
        if (adapter instanceof FragmentStateAdapter) ((FragmentStateAdapter) adapter).showPage(this, current);
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) setId(generateViewId());
    }

    public void setAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter != null) adapter.mObservable.remove(this);
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.mObservable.add(this);
            onAdapterChanged(0, 0, 0);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == current) return;
        current = item;
        show();
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
    }

    /**
     * smoothScroll is ignored here, while the library animates the change when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onAdapterChanged(int kind, int position, int count) {
        current = Math.max(0, Math.min(current, adapter.getItemCount() - 1));
        show();
    }

    /** The page is put in once this view is attached, as its fragment needs the view tree. */
    void show() {
        removeCallbacks(showPage);
        post(showPage);
    }
}
