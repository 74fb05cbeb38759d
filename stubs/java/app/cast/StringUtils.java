// Stand-in for the Cast SDK's string helpers.
package app.cast;

import java.util.Objects;
import java.util.regex.Pattern;

public final class StringUtils {
    public static final Pattern LANGUAGE_PATTERN = Pattern.compile("[a-z]{2,3}(-[A-Za-z0-9]+)*");

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
