// Stand-in for androidx.recyclerview.widget.RecyclerView: makes and binds a holder for every adapter item, shows the items as
// children placed by the layout manager, scrolls by drag, focus and position, and rebinds on adapter notifications.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Every adapter item keeps its own holder and child view, and none is recycled, unlike the
 * library, which makes holders only for items near the viewport and reuses them.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public Adapter() {
        }

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notify(0, 0, 0);
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int position, int count, Object payload) {
            mObservable.notifyItemRangeChanged(position, count, payload);
        }

        public final void notifyItemRangeInserted(int position, int count) {
            mObservable.notify(2, position, count);
        }

        public final void notifyItemRangeRemoved(int position, int count) {
            mObservable.notifyItemRangeRemoved(position, count);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public void onViewAttachedToWindow(VH holder) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** Adapter position, -1 when not bound. */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Tells the views showing an adapter what changed. */
    public static class AdapterDataObservable {
        /** A view that shows an adapter; kind is 0 all, 1 changed, 2 inserted, 3 removed. */
        public interface Listener {
            void onAdapterChanged(int kind, int position, int count);
        }

        final ArrayList<Listener> listeners = new ArrayList<>();

        public void add(Listener l) {
            if (!listeners.contains(l)) listeners.add(l);
        }

        public void remove(Listener l) {
            listeners.remove(l);
        }

        void notify(int kind, int position, int count) {
            for (Listener l : new ArrayList<>(listeners)) l.onAdapterChanged(kind, position, count);
        }

        /**
         * The payload is dropped here, while the library hands it on to onBindViewHolder(holder,
         * position, payloads).
         */
        public void notifyItemRangeChanged(int position, int count, Object payload) {
            notify(1, position, count);
        }

        public void notifyItemRangeRemoved(int position, int count) {
            notify(3, position, count);
        }
    }

    /** The list state handed to item decorations. */
    public static class State {
    }

    /** Extra space around items and drawing over the list. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        /** Draws over the list, in the list's own coordinates. */
        public void onDrawOver(Canvas canvas, RecyclerView parent) {
        }
    }

    /** An item's size and margins, plus where the list placed it. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        final Rect insets = new Rect();
        int x, y;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Measures and places a list's items. */
    public abstract static class LayoutManager {
        RecyclerView rv;

        abstract boolean vertical();

        /** Measures the items, giving each its cell in its LayoutParams, and returns the list size as {width, height}. */
        abstract int[] measure(RecyclerView rv, int widthSpec, int heightSpec);

        /** The i-th shown item. */
        public View getChildAt(int i) {
            int first = rv == null ? -1 : rv.firstVisible();
            return first < 0 ? null : findViewByPosition(first + i);
        }

        public View findViewByPosition(int position) {
            return rv == null || position < 0 || position >= rv.getChildCount() ? null : rv.getChildAt(position);
        }

        public void scrollToPosition(int position) {
            if (rv != null) rv.scrollToPosition(position);
        }
    }

    public static class RecycledViewPool {
    }

    /** Item decorations. */
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final State state = new State();
    final AdapterDataObservable.Listener mObserver = this::onAdapterChanged;
    final Rect tmp = new Rect();
    Adapter adapter;
    LayoutManager layout;
    RecycledViewPool pool;
    int extent, pending = -1, slop;
    float last;
    boolean dragging, stale;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        if (manager != null) manager.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.mObservable.remove(mObserver);
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.mObservable.add(mObserver);
            newAdapter.onAttachedToRecyclerView(this);
            refresh(0, 0, 0);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Does nothing here, while the library keeps the flag as a hint for relayout on item changes.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    /**
     * The pool is only stored and no view is ever taken from it, unlike the library, where lists
     * that share a pool reuse each other's views.
     */
    public void setRecycledViewPool(RecycledViewPool pool) {
        this.pool = pool;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        mItemDecorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mItemDecorations.get(index);
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    /**
     * Any bound item's holder is returned here, even one far off screen, while the library gives
     * null for an item it has not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** scrollToPosition: brings the item to the start of the list. */
    public void scrollToPosition(int position) {
        // The item's start is always lined up with the padding, clamped to the scroll range, while
        // the library's LinearLayoutManager scrolls only as far as needed to make the item
        // visible.
        if (!isLaidOut() || isLayoutRequested()) pending = position;
        else if (position >= 0 && position < getChildCount()) scrollMain(start(getChildAt(position)) - (vertical() ? getPaddingTop() : getPaddingLeft()));
    }

    /**
     * Jumps at once with no animation, unlike the library, which scrolls smoothly to the item.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** A list out of the window only notes the change and rebinds all when it is back. */
    void onAdapterChanged(int kind, int position, int count) {
        if (isAttachedToWindow()) refresh(kind, position, count);
        else stale = true;
    }

    void refresh(int kind, int position, int count) {
        if (adapter == null) return;
        int n = adapter.getItemCount(), from = kind == 0 ? 0 : Math.max(0, Math.min(position, holders.size()));
        if (kind == 2) {
            for (int i = 0; i < count; i++) holders.add(from, null);
        } else if (kind == 3) {
            for (int i = 0; i < count && from < holders.size(); i++) {
                ViewHolder h = holders.remove(from);
                if (h != null) removeView(h.itemView);
            }
        }
        while (holders.size() > n) {
            ViewHolder h = holders.remove(holders.size() - 1);
            if (h != null) removeView(h.itemView);
        }
        while (holders.size() < n) holders.add(null);
        int to = kind == 1 ? Math.min(n, from + count) : n;
        for (int i = 0; i < n; i++) {
            ViewHolder h = holders.get(i);
            int type = adapter.getItemViewType(i);
            boolean fresh = h == null || h.mItemViewType != type;
            if (!fresh && (i < from || i >= to)) continue;
            if (fresh) {
                if (h != null) removeView(h.itemView);
                h = adapter.onCreateViewHolder(this, type);
                h.mItemViewType = type;
                holders.set(i, h);
                addView(h.itemView, i);
            }
            h.position = i;
            adapter.onBindViewHolder(h, i);
            if (fresh && isAttachedToWindow()) adapter.onViewAttachedToWindow(h);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stale) refresh(0, 0, 0);
        stale = false;
        if (adapter != null) for (ViewHolder h : new ArrayList<>(holders)) if (h != null) adapter.onViewAttachedToWindow(h);
    }

    boolean vertical() {
        return layout == null || layout.vertical();
    }

    Rect insets(View child, LayoutParams lp) {
        lp.insets.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        for (ItemDecoration d : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, state);
            lp.insets.left += tmp.left;
            lp.insets.top += tmp.top;
            lp.insets.right += tmp.right;
            lp.insets.bottom += tmp.bottom;
        }
        return lp.insets;
    }

    int start(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return vertical() ? lp.y : lp.x;
    }

    int end(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return vertical() ? lp.y + lp.insets.top + child.getMeasuredHeight() + lp.insets.bottom
                : lp.x + lp.insets.left + child.getMeasuredWidth() + lp.insets.right;
    }

    int size() {
        return vertical() ? getHeight() : getWidth();
    }

    int scroll() {
        return vertical() ? getScrollY() : getScrollX();
    }

    void scrollMain(int to) {
        to = Math.max(0, Math.min(to, extent - size()));
        if (vertical()) scrollTo(0, to); else scrollTo(to, 0);
    }

    boolean shown(int i) {
        View c = getChildAt(i);
        return end(c) > scroll() && start(c) < scroll() + size();
    }

    int firstVisible() {
        if (layout == null || size() == 0) return -1;
        for (int i = 0; i < getChildCount(); i++) if (shown(i)) return i;
        return -1;
    }

    int lastVisible() {
        if (layout == null || size() == 0) return -1;
        for (int i = getChildCount() - 1; i >= 0; i--) if (shown(i)) return i;
        return -1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int[] size = layout.measure(this, widthSpec, heightSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int x = lp.x + lp.insets.left, y = lp.y + lp.insets.top;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        scrollMain(scroll());
        if (pending >= 0 && pending < getChildCount()) {
            int p = pending;
            pending = -1;
            scrollMain(start(getChildAt(p)) - (vertical() ? getPaddingTop() : getPaddingLeft()));
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (layout == null || !isLaidOut() || size() == 0) return;
        int s = start(child), e = end(child);
        if (s < scroll()) scrollMain(s);
        else if (e > scroll() + size()) scrollMain(e - size());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        for (ItemDecoration d : mItemDecorations) d.onDrawOver(canvas, this);
        canvas.restore();
    }

    /**
     * Scrolling follows the finger only, with no fling after release, unlike the library.
     */
    boolean drag(MotionEvent e) {
        float p = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last = p;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(last - p) > slop && extent > size()) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollMain(scroll() + (int) (last - p));
                    last = p;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
