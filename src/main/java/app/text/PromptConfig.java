/*
 * Holds the settings of a prompt that shows a title and a message: colours, typefaces, icon, flags
 * and pixel sizes. Each instance creates its own title and message specs and a TextLayoutCache.
 * The constructor converts density-independent sizes to pixels with the host's display density, so
 * later sizes match the screen. getFullText builds the combined text when none is set.
 */
package app.text;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.m_2;

import message.MessageSpec;
import title.TitleSpec;

public abstract class PromptConfig {

    public final boolean hasTarget = true;
    public boolean dismissed = false;
    public final m_2 host;
    public final TitleSpec titleSpec;
    public final MessageSpec messageSpec;
    public final TextLayoutCache layoutCache;
    public final boolean enabled = true;

    public boolean animated, cancelable, dismissOnTouch, clickable = true, visible = true;
    public boolean shadow;

    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.MULTIPLY;

    public View customView, anchorView;

    public final int defaultGravity = 8388611;
    public int gravity;
    public final int defaultTextAlignment = 8388611;

    public String fullText, title, message;

    public int titleColor, messageColor, backgroundColor, iconColor;

    public Drawable icon;
    public float iconSize;

    public Typeface titleTypeface, messageTypeface;

    public AccelerateDecelerateInterpolator interpolator;

    public float textSize;
    public float maxWidthPx;
    public int maxWidth;
    public int maxHeight;
    public float minHeight;
    public float smallPadding;
    public float margin;
    public float padding;

    public PromptConfig(m_2 host) {
        this.titleColor = -1;
        // The title is opaque white (-1 is 0xFFFFFFFF). The message is white at alpha 179 of 255,
        // about 70%.
        this.messageColor = Color.argb(179, 255, 255, 255);
        this.backgroundColor = Color.argb(244, 63, 81, 181);
        this.iconColor = -1;
        this.titleSpec = new TitleSpec();
        this.messageSpec = new MessageSpec();
        this.layoutCache = new TextLayoutCache();
        this.host = host;
        // For example, a density of 2.0 gives an icon size of 88 px and a maximum width of 800 px.
        float density = host.l().getDisplayMetrics().density;
        this.iconSize = 44.0f * density;
        this.smallPadding = 22.0f * density;
        this.textSize = 18.0f * density;
        this.maxWidthPx = 400.0f * density;
        this.minHeight = 40.0f * density;
        this.margin = 20.0f * density;
        this.padding = 16.0f * density;
    }

    public final String getFullText() {
        // With title "Hi" and message "Tap here" this gives "Hi. Tap here". A null part shows as
        // "null" through String.format.
        return this.fullText != null ? this.fullText : String.format("%s. %s", this.title, this.message);
    }
}
