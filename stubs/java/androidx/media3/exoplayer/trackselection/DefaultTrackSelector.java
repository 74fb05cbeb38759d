// Stand-in for media3's DefaultTrackSelector: its Parameters and their Builder.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackSelectionParameters;

public class DefaultTrackSelector {
    public static class Parameters extends TrackSelectionParameters {
        public static final Parameters DEFAULT = new Parameters(null);

        public Parameters(Builder builder) {
            super(builder);
        }

        public static class Builder extends TrackSelectionParameters.Builder {
            public Builder(Parameters from) {
                super(from);
            }

            public Builder setPreferredAudioLanguage(String language) {
                // Stored as given, while media3 normalizes the language code and keeps it in a
                // list.
                audioLanguage = language;
                return this;
            }

            public Parameters build() {
                return new Parameters(this);
            }
        }
    }
}
