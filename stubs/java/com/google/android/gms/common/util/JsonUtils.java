// Stand-in for Play services' JsonUtils: deep equality of two JSON values.
package com.google.android.gms.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Objects;

public final class JsonUtils {
    public static boolean areJsonValuesEquivalent(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof JSONObject && b instanceof JSONObject) {
            JSONObject x = (JSONObject) a, y = (JSONObject) b;
            if (x.length() != y.length()) return false;
            for (Iterator<String> keys = x.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!y.has(key) || !areJsonValuesEquivalent(x.opt(key), y.opt(key))) return false;
            }
            return true;
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a, y = (JSONArray) b;
            if (x.length() != y.length()) return false;
            for (int i = 0; i < x.length(); i++) {
                if (!areJsonValuesEquivalent(x.opt(i), y.opt(i))) return false;
            }
            return true;
        }
        return Objects.equals(a, b);
    }
}
