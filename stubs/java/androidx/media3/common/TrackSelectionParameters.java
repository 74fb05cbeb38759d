// Stand-in for media3's TrackSelectionParameters: max and min video size, audio language.
package androidx.media3.common;

/**
 * Keeps only the size limits and one audio language, while media3 keeps many more fields,
 * including a list of preferred audio languages.
 */
public class TrackSelectionParameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final String audioLanguage;

    public TrackSelectionParameters(Builder builder) {
        if (builder == null) {
            maxVideoWidth = maxVideoHeight = Integer.MAX_VALUE;
            minVideoWidth = minVideoHeight = 0;
            audioLanguage = null;
        } else {
            maxVideoWidth = builder.maxVideoWidth;
            maxVideoHeight = builder.maxVideoHeight;
            minVideoWidth = builder.minVideoWidth;
            minVideoHeight = builder.minVideoHeight;
            audioLanguage = builder.audioLanguage;
        }
    }

    public static class Builder {
        public int maxVideoWidth = Integer.MAX_VALUE;
        public int maxVideoHeight = Integer.MAX_VALUE;
        public int minVideoWidth;
        public int minVideoHeight;
        public String audioLanguage;

        public Builder(TrackSelectionParameters from) {
            maxVideoWidth = from.maxVideoWidth;
            maxVideoHeight = from.maxVideoHeight;
            minVideoWidth = from.minVideoWidth;
            minVideoHeight = from.minVideoHeight;
            audioLanguage = from.audioLanguage;
        }
    }
}
