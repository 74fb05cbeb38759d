// Stand-in for the image-transformation library's FastBlur: a box blur of the given radius.
package jp.wasabeef.picasso.transformations.internal;

import android.graphics.Bitmap;

public final class FastBlur {
    /**
     * A two-pass box blur that gives all neighbours equal weight, where the library's stack blur
     * favours nearer pixels; a mutable input is overwritten.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, temp, w, h, 1, w, radius);
        pass(temp, pixels, h, w, w, 1, radius);
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours along one direction. */
    static void pass(int[] src, int[] dst, int len, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 255;
                    g += (c >> 8) & 255;
                    b += c & 255;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
