/*
 * Caches the paints, alignments, paddings and built static layouts for a prompt's title and
 * message. layoutText rebuilds both layouts at a given width and text size, using the paints and
 * alignments already stored here. Those fields must be set before the call.
 */
package app.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import utils.Preconditions;

public final class TextLayoutCache {

    public final RectF textBounds = new RectF();
    public float paddingStart, paddingEnd, paddingTop, paddingBottom;
    public StaticLayout titleLayout;
    public TextPaint titlePaint;
    public TextPaint messagePaint;
    public StaticLayout messageLayout;

    public Layout.Alignment titleAlignment;
    public Layout.Alignment messageAlignment;
    public Rect bounds;
    public float titleTextSize, messageTextSize;
    public boolean laidOut;

    /**
     * Absent text leaves its layout null. The width is truncated to int, e.g. 250.9 becomes 250.
     */
    public final void layoutText(PromptConfig config, float availableWidth, float textSize) {
            this.titleLayout = config.title != null
                ? Preconditions.buildLayout(config.title, this.titlePaint, (int) availableWidth, this.titleAlignment, textSize)
                : null;
            this.messageLayout = config.message != null
                ? Preconditions.buildLayout(config.message, this.messagePaint, (int) availableWidth, this.messageAlignment, textSize)
                : null;
    }

}
