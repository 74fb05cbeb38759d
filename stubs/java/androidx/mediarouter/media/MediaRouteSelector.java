// Stand-in for androidx.mediarouter's MediaRouteSelector: the route categories to look for.
package androidx.mediarouter.media;

import java.util.List;

public class MediaRouteSelector {
    public final List<String> categories;

    /**
     * Public here, while mediarouter builds selectors through MediaRouteSelector.Builder.
     */
    public MediaRouteSelector(List<String> categories) {
        this.categories = categories;
    }
}
