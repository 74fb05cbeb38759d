/*
 * Carries a font request outcome: either a typeface with code 0, or only a code with a null
 * typeface.
 */
package app.tasks;

import android.graphics.Typeface;

public final class FontRequestResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontRequestResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }

    public FontRequestResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }
}
