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

public class RecyclerView extends ViewGroup implements u0.Listener {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    public abstract static class Adapter {
        public final u0 a = new u0();

        Adapter() {
        }

        /** getItemCount. */
        public abstract int a();

        /** getItemId. */
        public long b(int position) {
            return -1;
        }

        /** getItemViewType. */
        public int c(int position) {
            return 0;
        }

        /** notifyDataSetChanged. */
        public void d() {
            a.notify(0, 0, 0);
        }

        /** notifyItemRangeInserted. */
        public void e(int position, int count) {
            a.notify(2, position, count);
        }

        /** onAttachedToRecyclerView. */
        public void f(RecyclerView recyclerView) {
        }

        /** onBindViewHolder. */
        public abstract void g(r1_2 holder, int position);

        /** onCreateViewHolder. */
        public abstract r1_2 h(RecyclerView parent, int viewType);

        /** onViewAttachedToWindow. */
        public void k(r1_2 holder) {
        }

        public int getItemCount() {
            return a();
        }

        public void notifyDataSetChanged() {
            d();
        }

        public void notifyItemRangeInserted(int position, int count) {
            e(position, count);
        }
    }

    public abstract static class ViewHolder extends r1_2 {
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static class RecycledViewPool {
    }

    /** Item decorations. */
    public final ArrayList<z0_2> b_6 = new ArrayList<>();
    final ArrayList<r1_2> holders = new ArrayList<>();
    final n1_2 state = new n1_2();
    final Rect tmp = new Rect();
    Adapter adapter;
    c1_2 layout;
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

    public void setLayoutManager(c1_2 manager) {
        layout = manager;
        if (manager != null) manager.rv = this;
        requestLayout();
    }

    public c1_2 getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.a.remove(this);
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.a.add(this);
            newAdapter.f(this);
            refresh(0, 0, 0);
        }
    }

    public t0_2 getAdapter() {
        return (t0_2) adapter;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        this.pool = pool;
    }

    /** addItemDecoration. */
    public void g(z0_2 decoration) {
        b_6.add(decoration);
        requestLayout();
        invalidate();
    }

    /** removeItemDecoration. */
    public void Z(z0_2 decoration) {
        b_6.remove(decoration);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return b_6.size();
    }

    /** findViewHolderForAdapterPosition. */
    public r1_2 G(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** scrollToPosition: brings the item to the start of the list. */
    public void e0(int position) {
        if (!isLaidOut() || isLayoutRequested()) pending = position;
        else if (position >= 0 && position < getChildCount()) scrollMain(start(getChildAt(position)) - (vertical() ? getPaddingTop() : getPaddingLeft()));
    }

    /** smoothScrollToPosition. */
    public void h0(int position) {
        e0(position);
    }

    /** A list out of the window only notes the change and rebinds all when it is back. */
    @Override
    public void onAdapterChanged(int kind, int position, int count) {
        if (isAttachedToWindow()) refresh(kind, position, count);
        else stale = true;
    }

    void refresh(int kind, int position, int count) {
        if (adapter == null) return;
        int n = adapter.a(), from = kind == 0 ? 0 : Math.max(0, Math.min(position, holders.size()));
        if (kind == 2) {
            for (int i = 0; i < count; i++) holders.add(from, null);
        } else if (kind == 3) {
            for (int i = 0; i < count && from < holders.size(); i++) {
                r1_2 h = holders.remove(from);
                if (h != null) removeView(h.a_15);
            }
        }
        while (holders.size() > n) {
            r1_2 h = holders.remove(holders.size() - 1);
            if (h != null) removeView(h.a_15);
        }
        while (holders.size() < n) holders.add(null);
        int to = kind == 1 ? Math.min(n, from + count) : n;
        for (int i = 0; i < n; i++) {
            r1_2 h = holders.get(i);
            int type = adapter.c(i);
            boolean fresh = h == null || h.c != type;
            if (!fresh && (i < from || i >= to)) continue;
            if (fresh) {
                if (h != null) removeView(h.a_15);
                h = adapter.h(this, type);
                h.c = type;
                holders.set(i, h);
                addView(h.a_15, i);
            }
            h.position = i;
            adapter.g(h, i);
            if (fresh && isAttachedToWindow()) adapter.k(h);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stale) refresh(0, 0, 0);
        stale = false;
        if (adapter != null) for (r1_2 h : new ArrayList<>(holders)) if (h != null) adapter.k(h);
    }

    boolean vertical() {
        return layout == null || layout.vertical();
    }

    Rect insets(View child, d1_2 lp) {
        lp.insets.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        for (z0_2 d : b_6) {
            tmp.set(0, 0, 0, 0);
            d.a(tmp, child, this, state);
            lp.insets.left += tmp.left;
            lp.insets.top += tmp.top;
            lp.insets.right += tmp.right;
            lp.insets.bottom += tmp.bottom;
        }
        return lp.insets;
    }

    int start(View child) {
        d1_2 lp = (d1_2) child.getLayoutParams();
        return vertical() ? lp.y : lp.x;
    }

    int end(View child) {
        d1_2 lp = (d1_2) child.getLayoutParams();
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
            d1_2 lp = (d1_2) c.getLayoutParams();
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
        for (z0_2 d : b_6) d.c(canvas, this);
        canvas.restore();
    }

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
    protected LayoutParams generateDefaultLayoutParams() {
        return new d1_2(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new d1_2(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new d1_2(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof d1_2;
    }
}
