// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items in one row or column (or in lines of spans for the grid).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(RecyclerView.VERTICAL);
    }

    boolean vertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    int spans() {
        return 1;
    }

    int spanOf(int position) {
        return 1;
    }

    public int findFirstVisibleItemPosition() {
        return rv == null ? -1 : rv.firstVisible();
    }

    public int findLastVisibleItemPosition() {
        return rv == null ? -1 : rv.lastVisible();
    }

    /**
     * Every item is measured and given a place here in one pass, whether or not it can be seen,
     * while the library lays out only the items that fit in or near the viewport.
     */
    int[] measure(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean v = vertical();
        int crossSpec = v ? widthSpec : heightSpec, mainSpec = v ? heightSpec : widthSpec;
        int padCross = v ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int padMain = v ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec), cross = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        int mainMode = MeasureSpec.getMode(mainSpec), main = Math.max(0, MeasureSpec.getSize(mainSpec) - padMain);
        int spans = spans(), used = 0, line = 0, lineCross = 0, maxCross = 0;
        int lineStart = v ? rv.getPaddingTop() : rv.getPaddingLeft(), crossStart = v ? rv.getPaddingLeft() : rv.getPaddingTop();
        boolean cells = spans > 1 && crossMode != MeasureSpec.UNSPECIFIED;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) c.getLayoutParams();
            Rect in = rv.insets(c, lp);
            int s = Math.min(spans, Math.max(1, spanOf(i)));
            if (used + s > spans) {
                lineStart += line;
                maxCross = Math.max(maxCross, lineCross);
                line = lineCross = used = 0;
            }
            int inCross = v ? in.left + in.right : in.top + in.bottom, inMain = v ? in.top + in.bottom : in.left + in.right;
            int lpMain = v ? lp.height : lp.width;
            int cs = cells ? MeasureSpec.makeMeasureSpec(Math.max(0, cross * s / spans - inCross), MeasureSpec.EXACTLY)
                    : ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cross, crossMode), inCross, v ? lp.width : lp.height);
            int ms = lpMain >= 0 ? MeasureSpec.makeMeasureSpec(lpMain, MeasureSpec.EXACTLY)
                    : lpMain == ViewGroup.LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, main - inMain), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (v) c.measure(cs, ms); else c.measure(ms, cs);
            int cpos = crossStart + (cells ? cross * used / spans : lineCross);
            lp.x = v ? cpos : lineStart;
            lp.y = v ? lineStart : cpos;
            line = Math.max(line, (v ? c.getMeasuredHeight() : c.getMeasuredWidth()) + inMain);
            lineCross += (v ? c.getMeasuredWidth() : c.getMeasuredHeight()) + inCross;
            used += s;
        }
        maxCross = Math.max(maxCross, lineCross);
        int end = lineStart + line + (v ? rv.getPaddingBottom() : rv.getPaddingRight());
        rv.extent = end;
        int crossSize = maxCross + padCross;
        return new int[]{View.resolveSize(v ? crossSize : end, widthSpec), View.resolveSize(v ? end : crossSize, heightSpec)};
    }
}
