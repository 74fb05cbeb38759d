// Stand-in for the Cast SDK's NotificationOptions and its Builder.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public class NotificationOptions {
    public static class Builder {
        public String targetActivityClassName;
        /**
         * Starts empty, unlike the Cast SDK's default of toggle-playback and stop-casting actions.
         */
        public List<String> actions = new ArrayList<>();
        public int[] compatActionIndices = {0, 1};
        public long skipStepMs = 10000L;

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }

    public final String targetActivityClassName;
    public final List<String> actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;

    NotificationOptions(Builder b) {
        targetActivityClassName = b.targetActivityClassName;
        actions = b.actions;
        compatActionIndices = b.compatActionIndices;
        skipStepMs = b.skipStepMs;
    }
}
