/*
 * Picasso transformation that draws the source into a new ARGB_8888 bitmap scaled down by
 * sampling, which is fixed at 1, then blurs it with FastBlur, falling back to RSBlur if FastBlur
 * throws. The source is recycled and the new bitmap returned.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.internal.FastBlur;
import jp.wasabeef.picasso.transformations.internal.RSBlur;

public final class BlurTransformation implements Transformation {
    public final Context context;
    public final int radius;
    public final int sampling;

    public BlurTransformation(@NonNull Context context, int radius) {
        // Only the application context is kept, so the transformation does not hold on to the
        // context passed in.
        this.context = context.getApplicationContext();
        this.radius = radius;
        this.sampling = 1;
    }

    @Override
    public Bitmap transform(@NonNull Bitmap source) {
        int radius = this.radius;
        int sampling = this.sampling;
        // Integer division: a 401x300 source with sampling 2 gives 200x150; with the fixed
        // sampling of 1 the size is unchanged.
        Bitmap scaled = Bitmap.createBitmap(source.getWidth() / sampling, source.getHeight() / sampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaled);
        canvas.scale(1.0f / sampling, 1.0f / sampling);
        Paint paint = new Paint();
        // The bitmap filter smooths the downscale.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        try {
            // scaled is reassigned only on success, so if both blurs fail it still holds the scaled
            // copy.
            scaled = FastBlur.blur(scaled, radius);
        }
        catch (Exception e) {
            // Blur failed. Try the second blur implementation.
            try {
                RSBlur.blur(this.context, scaled, radius);
            } catch (Exception e1) {
                // Both failed. Return the scaled bitmap.
            }
        }
        // Picasso requires a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return scaled;
    }

    @NonNull
    @Override
    public String key() {
        // Picasso caches results by this key, so it must reflect every parameter that changes the
        // output.
        return new StringBuilder("BlurTransformation(radius=")
            .append(radius)
            .append(", sampling=")
                .append(sampling)
                .append(')')
                .toString();
    }
}
