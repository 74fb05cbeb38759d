/*
 * Fades text and its background by multiplying their existing alpha values by a fixed factor.
 */
package app.text;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class AlphaSpan extends CharacterStyle {

    public final float alpha;

    public AlphaSpan(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // The cast truncates, e.g. paint alpha 255 times 0.5 gives 127.
        paint.setAlpha((int) (paint.getAlpha() * alpha));
        paint.bgColor = Color.argb(
                (int) (Color.alpha(paint.bgColor) * alpha),
                Color.red(paint.bgColor),
                Color.green(paint.bgColor),
                Color.blue(paint.bgColor)
        );
    }
}
