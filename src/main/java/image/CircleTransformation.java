/*
 * Picasso transformation that crops the center square of a bitmap and paints it through a
 * BitmapShader as an anti-aliased circle on a new bitmap, leaving the corners transparent.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.squareup.picasso.Transformation;

public final class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(@NonNull Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 300x200 bitmap, min is 200, x is 50 and y is 0.
        int x = (bitmap.getWidth() - min) / 2;
        int y = (bitmap.getHeight() - min) / 2;
        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, min, min);
        // createBitmap can return the input itself when the crop covers it whole, and recycling it
        // then would destroy squared.
        if (squared != bitmap) {
            bitmap.recycle();
        }
        Bitmap circle = Bitmap.createBitmap(min, min, squared.getConfig());
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP,Shader. TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = min / 2f;
        canvas.drawCircle(r, r, r, paint);
        squared.recycle();
        return circle;
    }

    @NonNull
    @Override
    public String key() {
        return "circle";
    }
}
