// Stand-in for media3's PlayerView: a FrameLayout holding the player, a video surface, the controller, its flags and the resize mode.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {
    public final PlayerControlView controller;
    private final SurfaceView surface;
    private Player player;
    private int resizeMode;
    private int showBuffering;
    private boolean keepContentOnPlayerReset;
    private boolean useController = true;
    private boolean controllerAutoShow = true;
    private boolean showNext, showPrevious, showFastForward, showRewind, showSubtitle, showMultiWindowTimeBar;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new PlayerControlView(context);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        // Only stored here, while media3 also connects the player to the video surface and the
        // controller.
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public View getVideoSurfaceView() {
        return surface;
    }

    public void setResizeMode(int mode) {
        // Only stored here, while media3 passes the mode on to its content frame.
        resizeMode = mode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setKeepContentOnPlayerReset(boolean keep) {
        keepContentOnPlayerReset = keep;
    }

    public void setShowBuffering(int mode) {
        showBuffering = mode;
    }

    public void setUseController(boolean use) {
        useController = use;
        if (!use) controller.hide();
    }

    public void setControllerAutoShow(boolean autoShow) {
        controllerAutoShow = autoShow;
    }

    /** Whether the controller is to stay shown (auto-show on, in use). */
    public boolean shouldShowControllerIndefinitely() {
        // Player state is ignored here, unlike media3, which also looks at the playback state.
        return useController && controllerAutoShow;
    }

    /** Shows the controller when it is in use. */
    public void showController(boolean showIndefinitely) {
        // showIndefinitely is ignored here, while media3 uses it to turn off the auto-hide
        // timeout.
        if (useController) controller.show();
    }

    public void setShowNextButton(boolean show) {
        // These button flags are only stored, and the controller never sees them, unlike media3.
        showNext = show;
    }

    public void setShowPreviousButton(boolean show) {
        showPrevious = show;
    }

    public void setShowFastForwardButton(boolean show) {
        showFastForward = show;
    }

    public void setShowRewindButton(boolean show) {
        showRewind = show;
    }

    public void setShowSubtitleButton(boolean show) {
        showSubtitle = show;
    }

    public void setShowMultiWindowTimeBar(boolean show) {
        showMultiWindowTimeBar = show;
    }
}
