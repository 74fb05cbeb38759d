// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: three bars that turn into an arrow as the drawer opens.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int size;
    /** Points right instead of left. */
    public boolean flipped;
    /** 0 bars, 1 arrow. */
    public float progress;

    public DrawerArrowDrawable(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * dp);
        // Always white in this stub, while AppCompat takes the colour, size and stroke from the
        // theme's drawerArrowStyle.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = size * 0.75f, cx = b.exactCenterX(), cy = b.exactCenterY(), gap = size / 4f;
        // The field is read only here, so a change shows at the next draw, while AppCompat's
        // setProgress invalidates the drawable itself.
        float p = progress;
        canvas.save();
        canvas.rotate(p * (flipped ? -180 : 180), cx, cy);
        float left = cx - w / 2, right = cx + w / 2;
        // middle bar shortens a little; outer bars fold towards the left tip
        canvas.drawLine(left + p * w * 0.1f, cy, right - p * w * 0.1f, cy, paint);
        canvas.drawLine(left + p * 0.05f * w, cy - gap * (1 - p), right - p * w * 0.45f, cy - gap * (1 - p) - p * w * 0.4f, paint);
        canvas.drawLine(left + p * 0.05f * w, cy + gap * (1 - p), right - p * w * 0.45f, cy + gap * (1 - p) + p * w * 0.4f, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
