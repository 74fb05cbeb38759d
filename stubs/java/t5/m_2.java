// Stand-in for the Cast SDK's MediaMetadata (obfuscated): type, string values (a_8), images (a_7).
package t5;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public final int type;
    public final Bundle a_8 = new Bundle();
    public final List<f6.a_2> a_7 = new ArrayList<>();

    public m_2(int type) {
        this.type = type;
    }

    /** Checks that key is a known key of the given value type (1 = string): any non-empty key passes. */
    public static void h(int valueType, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("null and empty keys are not allowed");
    }

    public String e(String key) {
        return a_8.getString(key);
    }
}
