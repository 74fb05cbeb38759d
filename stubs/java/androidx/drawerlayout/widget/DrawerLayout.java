// Stand-in for androidx.drawerlayout.widget.DrawerLayout: the first child is the content; a child with a start/end
// layout_gravity is the drawer, hidden until opened, shown over a dimmed content; a touch outside closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** Told as a drawer opens and closes. */
    public interface DrawerListener {
        default void onDrawerSlide(View drawer, float offset) {
        }

        default void onDrawerOpened(View drawer) {
        }

        default void onDrawerClosed(View drawer) {
        }
    }

    public List<DrawerListener> mListeners;
    boolean open;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static boolean isDrawer(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        return g != LayoutParams.UNSPECIFIED_GRAVITY
                && (Gravity.getAbsoluteGravity(g, child.getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    View drawer() {
        // Only the first child with a start or end gravity is used as the drawer, while the
        // library's DrawerLayout can hold one drawer on each side.
        for (int i = 0; i < getChildCount(); i++) if (isDrawer(getChildAt(i))) return getChildAt(i);
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child) && !open) child.setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        set(true);
    }

    public void closeDrawers() {
        set(false);
    }

    void set(boolean opened) {
        View d = drawer();
        if (d == null || open == opened) return;
        open = opened;
        // The drawer is shown or hidden at once with no slide animation, so listeners get a single
        // offset of 0 or 1, unlike the library, which animates and reports the offsets in between.
        d.setVisibility(opened ? VISIBLE : GONE);
        if (opened) d.requestFocus();
        invalidate();
        if (mListeners != null) {
            for (DrawerListener l : new ArrayList<>(mListeners)) {
                l.onDrawerSlide(d, opened ? 1f : 0f);
                if (opened) l.onDrawerOpened(d);
                else l.onDrawerClosed(d);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long time) {
        boolean more = super.drawChild(canvas, child, time);
        if (open && !isDrawer(child)) canvas.drawColor(0x99000000);
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View d = drawer();
        if (open && d != null && e.getActionMasked() == MotionEvent.ACTION_DOWN
                && (e.getX() < d.getLeft() || e.getX() >= d.getRight() || e.getY() < d.getTop() || e.getY() >= d.getBottom())) {
            closeDrawers();
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return open || super.onTouchEvent(e);
    }
}
