// Stand-in for Play services' Objects.equal as the Cast classes call it.
package themes;

import java.util.Objects;

public final class ThemeUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
