// Stand-in for Guava's ImmutableMap under its obfuscated name: a(map) = copyOf.
package m8;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class h0_2 {
    public static Map a(Map map) {
        // Accepts null keys and values, which ImmutableMap.copyOf rejects with
        // NullPointerException.
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
