// Stand-in for the Cast SDK's NotificationOptions and its builder (obfuscated fields: a target activity, a_5 actions, a_7 compact indices, a_9 skip step ms).
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public class NotificationOptions {
    public static class Builder {
        public String a;
        public List<String> a_5 = new ArrayList<>();
        public int[] a_7 = {0, 1};
        public long a_9 = 10000L;

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }

    public final String targetActivityClassName;
    public final List<String> actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;

    NotificationOptions(Builder b) {
        targetActivityClassName = b.a;
        actions = b.a_5;
        compatActionIndices = b.a_7;
        skipStepMs = b.a_9;
    }
}
