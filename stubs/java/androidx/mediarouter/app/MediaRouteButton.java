// Stand-in for androidx.mediarouter.app.MediaRouteButton: the cast button; with no route discovery here it shows only when
// set always visible.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends ImageButton {
    MediaRouteSelector selector;
    Object dialogFactory;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) setImageResource(android.R.drawable.ic_menu_share);
        setVisibility(GONE);
    }

    public void setAlwaysVisible(boolean always) {
        setVisibility(always ? VISIBLE : GONE);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        this.selector = selector;
    }

    /**
     * Any object is taken here, while mediarouter's setter takes a MediaRouteDialogFactory and
     * uses it for its chooser dialog.
     */
    public void setDialogFactory(Object factory) {
        this.dialogFactory = factory;
    }
}
