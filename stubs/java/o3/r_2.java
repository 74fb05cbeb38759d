// Stand-in for androidx.mediarouter's MediaRouteSelector (obfuscated): the route categories to look for.
package o3;

import java.util.List;

public class r_2 {
    public final List<String> categories;

    public r_2(List<String> categories) {
        this.categories = categories;
    }
}
