/*
 * Wraps one font request for a family, context, request and style so it can run as a Callable;
 * call always goes through loadTypeface, and mode only decides whether failures of
 * FontRequestWorker.requestFont propagate (mode 0) or are caught.
 */
package app.tasks;

import android.content.Context;

import androidx.appcompat.widget.s;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final Context context;
    public final String fontName;
    public final int mode;
    public final s compatHelper;
    public final int style;

    @Override
    public final Object call() {
        switch(this.mode) {
            case 0:
                return loadTypeface();
            default:
                return loadTypeface();
        }
    }

    /**
     * Argument order differs from field order: weight fills style and baseResult fills mode.
     */
    public FontLoadTask(String family, Context context, s request, int weight, int baseResult) {
        this.mode = baseResult;
        this.fontName = family;
        this.context = context;
        this.compatHelper = request;
        this.style = weight;
    }

    public final FontRequestResult loadTypeface() {
        switch(mode) {
            case 0:
                return FontRequestWorker.requestFont(fontName, context, compatHelper, style);
            default:
                try {
                    return FontRequestWorker.requestFont(fontName, context, compatHelper, style);
                } catch (Throwable error) {
                    // Any Throwable, errors included, becomes result code -3, so call returns a
                    // result instead of throwing.
                    return new FontRequestResult(-3);
                }
        }
    }
}
