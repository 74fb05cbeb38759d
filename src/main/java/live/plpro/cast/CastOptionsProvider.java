/*
 * Supplies the Google Cast framework with this app's cast setup. It builds a media notification
 * with four actions, two of them shown in compact view, and a 30-second skip step. The
 * notification and the media options both open ExpandedControlsActivity. The receiver app id comes
 * from the lazily created CastConfig instance and falls back to the cast_id string resource when
 * it is null or empty. getAdditionalSessionProviders returns null.
 */
package live.plpro.cast;

import android.content.Context;

import castconfig.CastConfig;

import app.callbacks.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.internal.cast.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import live.plpro.R;

/**
 * The Cast options to be used with Google Cast.
 */
public class CastOptionsProvider implements OptionsProvider {
    /**
     * Called by the Cast framework to get the options it starts with; each call builds a new set
     * of options.
     */
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<String>();
        buttonActions.add("com.google.android.gms.cast.framework.action.REWIND");
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.FORWARD");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // Showing 2 of the 4 buttons in compact mode.
        int[] buttonActionsToShowInCompact = new int[]{1, 3};

        // The builder's fields are set directly instead of through its setters, so the setters'
        // checks are repeated below.
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.targetActivityClassName = ExpandedControlsActivity.class.getName();
        int actionCount = buttonActions.size();
        // Two compact actions need at least two actions in total; with four actions this check
        // passes.
        if (2 > actionCount) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "Invalid number of compat actions: %d > %d.", 2, actionCount));
        }
        // Each compact index must lie in [0, 3]; indices 1 and 3 choose TOGGLE_PLAYBACK and
        // STOP_CASTING.
        for (int i = 0; i < 2; i++) {
            int actionIndex = buttonActionsToShowInCompact[i];
            if (actionIndex < 0 || actionIndex >= actionCount) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", actionIndex, actionCount - 1));
            }
        }
        notificationBuilder.actions = new ArrayList<>(buttonActions);
        // copyOf keeps only the first two entries, the two compact indices.
        notificationBuilder.compatActionIndices = Arrays.copyOf(buttonActionsToShowInCompact, 2);
        // 30000 ms means rewind and forward jump 30 seconds.
        notificationBuilder.skipStepMs = 30000L;
        NotificationOptions notificationOptions = notificationBuilder.build();

        CastMediaOptions mediaOptions = new CastMediaOptions(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                    ExpandedControlsActivity.class.getName(),
                    null, notificationOptions, false, true);

        // CastConfig is created only on the first call; later calls reuse the same instance.
        if (CastConfig.instance == null)
            CastConfig.instance = new CastConfig(3);

        String appId = CastConfig.instance.appId;
        // Both null and empty ids fall back to the app id in the cast_id resource.
        if (appId == null || appId.isEmpty()) {
            appId = context.getString(R.string.cast_id);
        }

        return new CastOptions(
                appId,
                new ArrayList<String>(),
                false,
                new LaunchOptions(),
                true,
                mediaOptions,
                true,
                    0.05000000074505806,
                false,
                false,
                false,
                new ArrayList<>(),
                true,
                0,
                false);
    }

    public List<e_2> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond the default Cast one.
        return null;
    }
}
