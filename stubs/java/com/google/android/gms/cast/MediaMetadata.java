// Stand-in for the Cast SDK's MediaMetadata: type, string values (bundle), images; h checks a key's value type.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
    public final int type;
    public final Bundle bundle = new Bundle();
    public final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int type) {
        this.type = type;
    }

    /** Checks that key is a known key of the given value type (1 = string): any non-empty key passes. */
    public static void h(int valueType, String key) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("null and empty keys are not allowed");
    }

    public String getString(String key) {
        // Unlike the Cast SDK, no key type check runs before the lookup.
        return bundle.getString(key);
    }
}
