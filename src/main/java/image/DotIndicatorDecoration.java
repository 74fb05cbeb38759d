/*
 * RecyclerView decoration that draws a row of page dots under the list. It reserves bottomPadding
 * pixels below every item, draws one outlined dot per adapter item centered horizontally, then
 * fills the dot at the first visible position. The fill is drawn only for a LinearLayoutManager or
 * GridLayoutManager, and only when that position's view is laid out.
 */
package image;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class DotIndicatorDecoration extends RecyclerView.ItemDecoration {
    public final int bottomPadding;
    public final int dotRadius;
    public final int dotSpacing;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public DotIndicatorDecoration(@ColorInt int color, @ColorInt int selectedColor) {
        Paint paint = new Paint();
        this.strokePaint = paint;
        Paint paint2 = new Paint();
        this.fillPaint = paint2;
        // Stroke width is 1dp converted to pixels, while the radius, spacing and padding below are
        // raw pixel counts not scaled by density.
        float f = 1.0f * Resources.getSystem().getDisplayMetrics().density;
        this.dotRadius = 10;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);

        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(f);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setColor(selectedColor);

        this.dotSpacing = 30;
        this.bottomPadding = 24;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.bottom = this.bottomPadding;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView) {
        int selected;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int itemDiameter = this.dotRadius * 2;
        // Three items give 3*20 + 2*30 = 120; max keeps zero items from giving a negative spacing
        // term.
        float totalLength = (itemCount * itemDiameter) + (Math.max(0, itemCount - 1) * this.dotSpacing);
        // On a 400-pixel-wide list u is 140, so the dot centers fall at 150, 200 and 250, one step
        // d apart.
        float u = (recyclerView.getWidth() - totalLength) / 2f;
        // The dots sit midway through the reserved bottom strip, shifted down one pixel.
        float y = (recyclerView.getHeight() - (this.bottomPadding / 2f)) + 1;
        float cX = u + this.dotRadius;
        float d = (itemDiameter + this.dotSpacing);
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(cX, y, this.dotRadius, this.strokePaint);
            cX += d;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            selected = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        else {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            selected = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // -1 means no item is visible, so there is nothing to fill.
        if (selected == -1) {
            return;
        }
        if (recyclerView.getLayoutManager().findViewByPosition(selected) == null) {
            return;
        }
        // Same center formula as the loop: position 2 gives 2*50 + 150 = 250, filling over the
        // third outline.
        canvas.drawCircle((selected * d) + (u + this.dotRadius), y, this.dotRadius, this.fillPaint);
    }
}
