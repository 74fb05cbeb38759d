// Stand-in for the Cast SDK's expanded-controller styleable (obfuscated): the app's attr ids, looked up by name, in the index order the screen reads.
package u5;

public final class g_2 {
    static final String[] NAMES = {
            "castAdMarkerColor", "castAdProgressTextAppearance", "castAdProgressText", "castAdProgressTextColor",
            "castAdLabelColor", "castAdLabelTextAppearance", "castAdLabelTextColor", "castButtonColor",
            "castClosedCaptionsButtonDrawable", "castControlButtons", "castDefaultAdPosterUrl",
            "castLoadingIndicatorColor", "castForward30ButtonDrawable", "castLiveIndicatorColor",
            "castMuteToggleButtonDrawable", "castPauseButtonDrawable", "castPlayButtonDrawable",
            "castRewind30ButtonDrawable", "castSeekBarProgressColor", "castSeekBarProgressDrawable",
            "castSeekBarSecondaryProgressColor", "castSeekBarThumbDrawable", "castSeekBarTooltipColor",
            "castSeekBarUnseekableColor", "castSkipNextButtonDrawable", "castSkipPreviousButtonDrawable",
            "castStopButtonDrawable"};
    public static final int[] a = new int[NAMES.length];

    static {
        try {
            Class<?> attr = Class.forName("live.plpro.R$attr");
            for (int i = 0; i < NAMES.length; i++) {
                try {
                    // A name missing from live.plpro.R$attr leaves 0 at its index, unlike a
                    // generated styleable array, which holds only resolved attribute ids.
                    a[i] = attr.getField(NAMES[i]).getInt(null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
