/*
 * Runs a full-screen remote playback screen for the current Cast session. initializeCastUi reads
 * styled attributes into drawable ids, colours and a fallback ad image URL, inflates the layout,
 * and binds the background image, spinner, seek bar, time texts, live indicators, tooltip and five
 * buttons to one UIMediaController. Resume adds session listeners and refreshes the status text
 * and playback UI, pause removes them, and destroy detaches the ad loader, stops the ad timer and
 * unbinds the controller. updatePlaybackUi switches between an ad mode and normal mode, and in ad
 * mode updateAdUi drives a skip countdown with a 500 ms Timer. Each lifecycle override delegates
 * to a helper that calls the matching super method itself.
 */
package live.plpro.cast;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.f0_2;
import com.google.android.gms.internal.cast.g0_2;
import com.google.android.gms.internal.cast.h0_2;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.cast.v_2;
import com.google.android.gms.internal.cast.w_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;
import com.google.android.gms.internal.cast.z_2;

import java.util.Timer;

import live.plpro.R;

import u5.h_2;
import u5.r_2;

import w5.b_2;

import x5.e_2;

import y5.d_2;
import y5.f_2;
import y5.g_2;

public class ExpandedControlsActivity extends AppCompatActivity {
    /**
     * Passed as the fourth argument of every y5.h_2.b call in setupButton.
     */
    public static final int defaultResId = 0;
    /**
     * The same instance is added in attachSessionListeners and removed in removeSessionListeners,
     * so the removal matches the registration.
     */
    public final d_2 sessionManagerListener = new d_2(this, 0);

    public SessionManager sessionManager;
    public ImageView backgroundImageView;
    public ImageView blurredBackgroundView;
    public TextView statusText;
    public CastSeekBar castSeekBar;
    public b_2 adImageLoader;
    public View adContainer;
    public ImageView adImageView;
    public View adBackgroundView;
    public TextView adLabel;
    public TextView adInProgressLabel;
    public TextView skipAdText;
    public TextView skipAdButton;
    public UIMediaController uiMediaController;
    /**
     * Non-null only from a resume that kept the session until the next pause that finds both it
     * and a current session; a new instance is made on each such resume.
     */
    public f_2 castSessionListener;

    public int selectableBackgroundRes;
    public int playDrawableRes;
    public int pauseDrawableRes;
    public int loadingDrawableRes;
    public int skipPreviousDrawableRes;
    public int skipNextDrawableRes;
    public int rewind30DrawableRes;
    public int forward30DrawableRes;
    public int muteDrawableRes;
    public int captionsDrawableRes;

    /**
     * Four R.id button-type values, one for each of the slots button_0 to button_3, in that order.
     */
    public int[] buttonTypeIds;

    public int adLabelBackgroundColor;
    public int adInProgressTextColor;
    public int adLabelTextColor;
    public int progressColor;

    public int adLabelTextAppearance;
    public int adInProgressTextAppearance;
    public int adInProgressTextRes;

    /**
     * Meaningful only while isAdTimerRunning is true. Every cancel site also resets the flag, and
     * a new Timer is then built, because a cancelled java.util.Timer cannot schedule again.
     */
    public Timer adProgressTimer;

    public boolean isAdTimerRunning;
    /**
     * Set on each resume to true when there is no connected client or no media session; while
     * true, updateAdUi does nothing.
     */
    public boolean isNotAdPlaying;

    public int iconStyleRes;

    public String adImageUrl;

    /**
     * Installed as the controller's postRemoteMediaClientListener during setup and cleared again
     * in releaseCastResources.
     */
    public final g_2 mediaUiListener = new g_2(this);

    /**
     * Holds the four slot buttons; the central play/pause toggle is not part of this array.
     */
    public final ImageView[] buttonViews = new ImageView[4];

    /**
     * Called only from onCreate and runs super.onCreate first. finish() at the start does not
     * return, so with no current session the rest of the method still inflates and binds every
     * view.
     */
    public final void initializeCastUi(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        if (sessionManager.getCurrentCastSession() == null) {
            finish();
        }

        uiMediaController = new UIMediaController(this);
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Set before any view is bound, so the listener is in place for every later controller
        // callback.
        uiMediaController.postRemoteMediaClientListener = mediaUiListener;

        setContentView(R.layout.cast_expanded_controller_activity);
        // Theme background for every visible button; it resolves to 0 when the theme lacks the
        // attribute.
        TypedArray outValue = obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        selectableBackgroundRes = outValue.getResourceId(0, 0);
        outValue.recycle();

        // Each index below reads one entry of the u5.g_2.a attribute array, falling back to the
        // CastExpandedController style; an entry that is missing from both yields 0.
        TypedArray styles = obtainStyledAttributes(
                null,
                u5.g_2.a,
                R.attr.castExpandedControllerStyle,
                R.style.CastExpandedController);
        iconStyleRes = styles.getResourceId(7, 0);

        playDrawableRes = styles.getResourceId(16, 0);
        pauseDrawableRes = styles.getResourceId(15, 0);
        loadingDrawableRes = styles.getResourceId(26, 0);
        skipPreviousDrawableRes = styles.getResourceId(25, 0);
        skipNextDrawableRes = styles.getResourceId(24, 0);
        rewind30DrawableRes = styles.getResourceId(17, 0);
        forward30DrawableRes = styles.getResourceId(12, 0);
        muteDrawableRes = styles.getResourceId(14, 0);
        captionsDrawableRes = styles.getResourceId(8, 0);

        // A value of 0 means no button array was styled, and all four slots become the empty type.
        // A styled array must hold exactly 4 entries, or checkState throws IllegalStateException.
        int buttonIds = styles.getResourceId(9, 0);
        if (buttonIds != 0) {
            TypedArray buttonTypes = getResources().obtainTypedArray(buttonIds);
            Preconditions.checkState(buttonTypes.length() == 4);
            buttonTypeIds = new int[buttonTypes.length()];
            for (int i = 0; i < buttonTypes.length(); i++) {
                buttonTypeIds[i] = buttonTypes.getResourceId(i, 0);
            }
            // Recycled only after all ids are copied into buttonTypeIds, since a recycled
            // TypedArray must not be read.
            buttonTypes.recycle();
        } else {
            buttonTypeIds =
                    new int[] {
                            R.id.cast_button_type_empty,
                            R.id.cast_button_type_empty,
                            R.id.cast_button_type_empty,
                            R.id.cast_button_type_empty
                    };
        }

        // Read directly as a colour value; 0 leaves the spinner drawable untinted.
        progressColor = styles.getColor(11, 0);
        // These three colours are read as resource ids first and then resolved through Resources,
        // unlike progressColor.
        int adLabelBackgroundColorResId =
                styles.getResourceId(4, 0);
        adLabelBackgroundColor = this.getResources().getColor(adLabelBackgroundColorResId);
        int adInProgressTextColorResId =
                styles.getResourceId(3, 0);
        adInProgressTextColor = this.getResources().getColor(adInProgressTextColorResId);

        int adLabelTextColorResId =
                styles.getResourceId(6, 0);
        adLabelTextColor = this.getResources().getColor(adLabelTextColorResId);
        adLabelTextAppearance =
                styles.getResourceId(5, 0);
        adInProgressTextAppearance =
                styles.getResourceId(1, 0);
        adInProgressTextRes =
                styles.getResourceId(
                        2,
                        0);

        int adImageUrlId = styles.getResourceId(
                10, 0);
        // Stays null when no resource is styled. updatePlaybackUi uses it as the fallback when the
        // current ad clip has no image URL of its own.
        if (adImageUrlId != 0) {
            adImageUrl = getApplicationContext().getResources().getString(adImageUrlId);
        }

        styles.recycle();

        View rootView = findViewById(R.id.expanded_controller_layout);
        UIMediaController remoteMediaClient = uiMediaController;
        backgroundImageView = (ImageView) rootView.findViewById(R.id.background_image_view);
        blurredBackgroundView = (ImageView) rootView.findViewById(R.id.blurred_background_image_view);
        View placeholderTv = rootView.findViewById(R.id.background_place_holder_image_view);
        // Screen width and height from these metrics go into the ImageHints, so the background
        // image is requested at display size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        ImageView imageView = backgroundImageView;
        ImageHints imageHints =
                new ImageHints(4, outMetrics.widthPixels, outMetrics.heightPixels);
        m5.d_2 imageListener = new m5.d_2(this);

        remoteMediaClient.getClass();
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(
                imageView,
                new y_2(
                        imageView, remoteMediaClient.a_11, imageHints, 0, placeholderTv, imageListener));

        statusText = (TextView) rootView.findViewById(R.id.status_text);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.loading_indicator);
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        // SRC_IN replaces the drawable's colours with progressColor and keeps its alpha, so the
        // spinner shape stays the same.
        if (progressColor != 0) {
            indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        }
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(
                progressBar,
                new com.google.android.gms.internal.cast.a0_2(progressBar, 1));

        TextView startText = (TextView) rootView.findViewById(R.id.start_text);
        TextView endText = (TextView) rootView.findViewById(R.id.end_text);
        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
        castSeekBar = (CastSeekBar) rootView.findViewById(R.id.cast_seek_bar);
        Preconditions.checkMainThread("Must be called from the main thread.");
        c5_2.a(r1_2.SEEK_CONTROLLER);
        castSeekBar.a_9 = new m5.d_2(remoteMediaClient);
        remoteMediaClient.bindViewToUIController(
                castSeekBar, new v_2(castSeekBar, remoteMediaClient.a_10));
        // The start and end time texts use the same g0_2 controller type and differ only in the
        // last argument, 1 for start and 0 for end.
        g0_2 startTextController =
                new g0_2(startText, remoteMediaClient.a_10, 1);
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(startText, startTextController);
        g0_2 endTextController =
                new g0_2(endText, remoteMediaClient.a_10, 0);
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(endText, endTextController);

        View liveIndicatorsContainer = rootView.findViewById(R.id.live_indicators);
        h0_2 liveIndicatorsController =
                new h0_2(liveIndicatorsContainer, remoteMediaClient.a_10);
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(liveIndicatorsContainer, liveIndicatorsController);
        RelativeLayout seekTooltipLayout = (RelativeLayout) rootView.findViewById(R.id.tooltip_container);
        i0_2 seekTooltipView =
                new i0_2(
                        seekTooltipLayout,
                        castSeekBar,
                        remoteMediaClient.a_10);
        Preconditions.checkMainThread("Must be called from the main thread.");
        remoteMediaClient.bindViewToUIController(seekTooltipLayout, seekTooltipView);
        // Besides being bound as a view controller, the tooltip is also added to a_9, so it is
        // registered in two places on the controller.
        remoteMediaClient.a_9.add(seekTooltipView);

        // Filled before setupButton runs. setupButton looks each view up again by its id instead
        // of reading this array.
        buttonViews[0] = rootView.findViewById(R.id.button_0);
        buttonViews[1] = rootView.findViewById(R.id.button_1);
        buttonViews[2] = rootView.findViewById(R.id.button_2);
        buttonViews[3] = rootView.findViewById(R.id.button_3);

        // Slots 0 and 1 sit before the fixed play/pause toggle and slots 2 and 3 after it. For
        // example, with no styled array all four slots are empty and set INVISIBLE, which keeps
        // their layout space, so only play/pause is shown and it does not shift.
        setupButton(rootView, R.id.button_0, buttonTypeIds[0], uiMediaController);
        setupButton(rootView, R.id.button_1, buttonTypeIds[1], uiMediaController);
        setupButton(
                rootView,
                R.id.button_play_pause_toggle,
                R.id.cast_button_type_play_pause_toggle,
                uiMediaController);
        setupButton(rootView, R.id.button_2, buttonTypeIds[2], uiMediaController);
        setupButton(rootView, R.id.button_3, buttonTypeIds[3], uiMediaController);

        // Ad image, background and labels are looked up inside adContainer, while the skip text
        // and button come from the whole activity layout.
        adContainer  = findViewById(R.id.ad_container);
        adImageView = (ImageView) adContainer.findViewById(R.id.ad_image_view);
        adBackgroundView = adContainer.findViewById(R.id.ad_background_image_view);
        adLabel = (TextView) adContainer.findViewById(R.id.ad_label);
        adLabel.setTextColor(adLabelTextColor);
        adLabel.setBackgroundColor(adLabelBackgroundColor);
        adInProgressLabel = (TextView) adContainer.findViewById(R.id.ad_in_progress_label);
        skipAdText = (TextView) findViewById(R.id.ad_skip_text);
        skipAdButton = (TextView) findViewById(R.id.ad_skip_button);
        // The button is wired here but stays hidden until updateAdUi shows it once the skip time
        // is reached.
        skipAdButton.setOnClickListener(new e.c_2(this, 5));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Home-as-up puts android.R.id.home in the toolbar, which handleMenuItem turns into
        // finish().
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Fills the status text and title once now; attachSessionListeners refreshes the status
        // text again on every resume.
        updateCastingDeviceText();
        updateActionBarTitle();

        // A text resource of 0 leaves the label as the layout defines it. setTextAppearance(int)
        // needs API 23 (M), so older devices use the overload that takes a Context.
        if (adInProgressLabel != null && adInProgressTextRes != 0) {
            boolean isAtLeastM = Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.M;
            if (isAtLeastM) {
                adInProgressLabel.setTextAppearance(adInProgressTextAppearance);
            } else {
                adInProgressLabel.setTextAppearance(getApplicationContext(), adInProgressTextAppearance);
            }
            adInProgressLabel.setTextColor(adInProgressTextColor);
            adInProgressLabel.setText(adInProgressTextRes);
        }

        // Built with the width and height adImageView has at this point, and its a_5 field is
        // cleared again in releaseCastResources.
        adImageLoader = new b_2(getApplicationContext(),
                new ImageHints(-1, adImageView.getWidth(), adImageView.getHeight()));
        adImageLoader.a_5 = new d_2(this);

        c5_2.a(r1_2.CAF_EXPANDED_CONTROLLER);
    }

    /**
     * Called from onDestroy and calls super.onDestroy last. The ad loader is detached first. Then
     * the media listener is cleared before the controller unbinds its views, empties its controller
     * map and unregisters from its session manager.
     */
    public final void releaseCastResources() {
        adImageLoader.b();
        adImageLoader.a_5 = null;
        // The countdown would otherwise keep updating this screen after it is gone.
        if (isAdTimerRunning) {
            adProgressTimer.cancel();
            isAdTimerRunning = false;
        }

        // The field is set in initializeCastUi, so this guard only matters if creation did not
        // finish.
        if (uiMediaController != null) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            uiMediaController.postRemoteMediaClientListener = null;
            UIMediaController controller = uiMediaController;
            Preconditions.checkMainThread("Must be called from the main thread.");
            controller.n();
            controller.uiControllers.clear();
            SessionManager sessionManager = controller.sessionManager;
            if (sessionManager != null) {
                sessionManager.removeSessionManagerListener(controller);
            }
            controller.postRemoteMediaClientListener = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true for every item, so no menu selection reaches the superclass; only
     * android.R.id.home has an effect here.
     */
    public final boolean handleMenuItem(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        return true;
    }

    /**
     * Called from onPause and calls super.onPause at its end. The per-session listener is removed
     * only when both it and a current session exist; the manager listener is removed in either
     * case.
     */
    public final void removeSessionListeners() {
        if (sessionManager == null) return;
        CastSession castSession = sessionManager.getCurrentCastSession();
        f_2 listener = castSessionListener;
        if (listener != null && castSession != null) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            castSession.castListeners.remove(listener);
            castSessionListener = null;
        }
        sessionManager.removeSessionManagerListener(sessionManagerListener);
        super.onPause();
    }

    /**
     * Called from onResume and calls super.onResume last. A connected session, or one that is
     * unconnected but still connecting, keeps the screen and gets a new per-session listener. No
     * session, or an unconnected one that is not connecting, calls finish(), yet the refreshes
     * below still run.
     */
    public final void attachSessionListeners() {
        if (sessionManager == null) return;
        sessionManager.addSessionManagerListener(sessionManagerListener);
        CastSession castSession = sessionManager.getCurrentCastSession();
        if (castSession != null) {
            boolean isUnconnected = !castSession.isConnected();
            boolean shouldFinish = isUnconnected;
            if (isUnconnected) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                u5.t_2 iCastSession = castSession.a_5;
                boolean isConnecting = false;
                if (iCastSession != null) {
                    // Ask the remote session over binder whether it is still connecting.
                    try {
                        r_2 addition = (r_2) iCastSession;
                        Parcel result = addition.Y(addition.b(), 6);
                        int value = z_2.a;
                        // A nonzero first int in the binder reply means the session is still
                        // connecting; the reply is recycled right after this read.
                        isConnecting = result.readInt() != 0;
                        result.recycle();
                    } catch (RemoteException e) {
                        Object[] objArr = {"isConnecting", u5.t_2.class.getSimpleName()};
                        h_2.a.e("Unable to call %s on %s.", objArr);
                    }
                }

                if (!isConnecting) {
                    shouldFinish = true;
                } else {
                    shouldFinish = false;
                }
            }
            if (!shouldFinish) {
                castSessionListener = new f_2(this, 0);
                Preconditions.checkMainThread("Must be called from the main thread.");
                castSession.castListeners.add(castSessionListener);
            } else {
                finish();
            }
        } else {
            finish();
        }

        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // For example, when the session is missing or not connected, getRemoteMediaClient returns
        // null and this becomes true, which turns off the skip logic in updateAdUi.
        isNotAdPlaying = remoteMediaClient == null || !remoteMediaClient.hasMediaSession();

        updateCastingDeviceText();
        // Runs after isNotAdPlaying is set, because in the ad case it ends in updateAdUi, which
        // reads that flag.
        updatePlaybackUi();

        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Immersive mode is reapplied each time the window regains focus.
        applyImmersiveMode(hasFocus);
    }

    /**
     * OR sets each flag. A flag that is already set stays set.
     */
    public final void applyImmersiveMode(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View view = this.getWindow().getDecorView();
            // Adds hide-navigation, fullscreen and immersive-sticky to the current flags.
            int visibilityFlags = view.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(visibilityFlags);
            // Set only on gaining focus; losing focus leaves both the flags and the immersive
            // state unchanged.
            setImmersive(true);
        }
    }

    /**
     * Returns null when there is no session or it is not connected, and every caller checks for
     * that. sessionManager must already be set by initializeCastUi.
     */
    public final RemoteMediaClient getRemoteMediaClient() {
        CastSession castSession = sessionManager.getCurrentCastSession();
        return ((castSession != null) && castSession.isConnected()) ? castSession.getRemoteMediaClient() : null;
    }

    /**
     * Looks the view up by id and configures it by button type. A type that matches no branch
     * leaves the view untouched. Each active branch sets the theme background, an icon tinted
     * white through y5.h_2.b, a click listener and a bound UI controller. Only skip previous, skip
     * next, rewind and forward set a content description.
     */
    public final void setupButton(View rootView, int containerViewId, int buttonType, UIMediaController remoteMediaClient) {
        ImageView button = (ImageView) rootView.findViewById(containerViewId);
        if (buttonType == R.id.cast_button_type_empty) {
            button.setVisibility(View.INVISIBLE);
        } else if (buttonType == R.id.cast_button_type_play_pause_toggle) {
            button.setBackgroundResource(selectableBackgroundRes);
            Drawable pauseDrawable = y5.h_2.b(this, iconStyleRes, pauseDrawableRes, defaultResId, android.R.color.white);
            Drawable playDrawable = y5.h_2.b(this, iconStyleRes, playDrawableRes, defaultResId, android.R.color.white);
            Drawable loadingDrawable = y5.h_2.b(this, iconStyleRes, loadingDrawableRes, defaultResId, android.R.color.white);
            // The play icon is shown before binding, so the button is not blank until the first
            // status update.
            button.setImageDrawable(playDrawable);
            remoteMediaClient.bindImageViewToPlayPauseToggle(button, playDrawable, pauseDrawable, loadingDrawable, null, false);
        } else if (buttonType == R.id.cast_button_type_skip_previous) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, skipPreviousDrawableRes, defaultResId, android.R.color.white));
            button.setContentDescription(getResources().getString(R.string.cast_skip_prev));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new x5.d_2(remoteMediaClient, 3));
            remoteMediaClient.bindViewToUIController(button, new f0_2(button, 0, 1));
        } else if (buttonType == R.id.cast_button_type_skip_next) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, skipNextDrawableRes, defaultResId, android.R.color.white));
            button.setContentDescription(getResources().getString(R.string.cast_skip_next));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new x5.d_2(remoteMediaClient, 2));
            remoteMediaClient.bindViewToUIController(button, new f0_2(button, 0, 0));
        } else if (buttonType == R.id.cast_button_type_rewind_30_seconds) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, rewind30DrawableRes, defaultResId, android.R.color.white));
            button.setContentDescription(getResources().getString(R.string.cast_rewind_30));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new e_2(remoteMediaClient, 1));
            remoteMediaClient.bindViewToUIController(button, new x_2(button, remoteMediaClient.a_10, 1));
        } else if (buttonType == R.id.cast_button_type_forward_30_seconds) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, forward30DrawableRes, defaultResId, android.R.color.white));
            button.setContentDescription(getResources().getString(R.string.cast_forward_30));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new e_2(remoteMediaClient, 0));
            remoteMediaClient.bindViewToUIController(button, new x_2(button, remoteMediaClient.a_10, 0));
        } else if (buttonType == R.id.cast_button_type_mute_toggle) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, muteDrawableRes, defaultResId, android.R.color.white));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new x5.d_2(remoteMediaClient, 0));
            remoteMediaClient.bindViewToUIController(button, new c0_2(button, remoteMediaClient.a_11));
        } else if (buttonType == R.id.cast_button_type_closed_caption) {
            button.setBackgroundResource(selectableBackgroundRes);
            button.setImageDrawable(y5.h_2.b(this, iconStyleRes, captionsDrawableRes, defaultResId, android.R.color.white));
            Preconditions.checkMainThread("Must be called from the main thread.");
            button.setOnClickListener(new x5.d_2(remoteMediaClient, 5));
            remoteMediaClient.bindViewToUIController(button, new w_2(remoteMediaClient.a_11, button));
        }
    }

    /**
     * Does nothing while isNotAdPlaying is true, or while status is missing or the next item is
     * loading. Both skip views are hidden first, so after a pass that gets past the skippable
     * check, exactly one of them is visible.
     */
    public final void updateAdUi(RemoteMediaClient mediaRemoteControlClient) {
        if (!isNotAdPlaying) {
            MediaStatus mediaStatus = mediaRemoteControlClient.getMediaStatus();
            if (mediaStatus == null || mediaRemoteControlClient.isLoadingNextItem()) {
                return;
            }
            skipAdButton.setVisibility(View.GONE);
            skipAdText.setVisibility(View.GONE);
            AdBreakClipInfo adInfo = mediaStatus.getCurrentAdBreakClip();
            // A clip with no skip time of -1, or no clip at all, returns with both skip views
            // still hidden.
            if (adInfo == null || adInfo.whenSkippableInMs == -1) {
                return;
            }
            // Schedules y5.e_2 right away and then every 500 ms; the flag keeps repeated calls
            // from starting a second timer.
            if (!isAdTimerRunning) {
                y5.e_2 updateAdsTask = new y5.e_2(0, mediaRemoteControlClient, this);
                adProgressTimer = new Timer();
                adProgressTimer.scheduleAtFixedRate(updateAdsTask, 0L, 500L);
                isAdTimerRunning = true;
            }
            // Milliseconds until the ad can be skipped. For example, with a skip time of 5000 and
            // a position of 3200 this gives 1800, the float division gives 1.8, ceil makes it 2,
            // and the text shows 2. At a position of 5000 or more the value is 0 or less, so the
            // timer stops and the button becomes visible and clickable.
            float adTimeLeft = (adInfo.whenSkippableInMs - mediaRemoteControlClient.getApproximateStreamPosition());
            if (adTimeLeft <= 0) {
                if (isAdTimerRunning) {
                    adProgressTimer.cancel();
                    isAdTimerRunning = false;
                }
                skipAdButton.setVisibility(View.VISIBLE);
                skipAdButton.setClickable(true);
            } else {
                skipAdText.setVisibility(View.VISIBLE);
                String str = getResources().getString(R.string.cast_expanded_controller_skip_ad_text,
                        (int) Math.ceil(adTimeLeft / 1000));
                skipAdText.setText(str);
                skipAdButton.setClickable(false);
            }
        }
    }

    /**
     * Defaults to an empty string when there is no session, no device, or an empty field c, so any
     * earlier device text is cleared.
     */
    public final void updateCastingDeviceText() {
        String castingToDeviceText = "";
        CastSession castSession = sessionManager.getCurrentCastSession();
        if (castSession != null) {
            CastDevice castDevice = castSession.getCastDevice();
            if (castDevice != null) {
                String friendlyName = castDevice.c;
                if (!TextUtils.isEmpty(friendlyName)) {
                    castingToDeviceText = getResources().getString(R.string.cast_casting_to_device, friendlyName);
                }
            }
        }
        statusText.setText(castingToDeviceText);
    }

    /**
     * Returns early with no connected client, media session, media info, metadata or action bar.
     * The subtitle is set only when w5.l_2.a returns non-null, so an earlier subtitle otherwise
     * stays.
     */
    public final void updateActionBarTitle() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            return;
        }
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        MediaMetadata mediaMetadata = mediaInfo.metadata;
        if (mediaMetadata == null) {
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setTitle(mediaMetadata.getString("com.google.android.gms.cast.metadata.TITLE"));
        String subtitle = w5.l_2.a(mediaMetadata);
        if (subtitle != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs all UI setup first, and only then makes the AdManager call with the string
        // Player_Ad2, null and false. That call still happens when setup has already requested
        // finish().
        initializeCastUi(savedInstanceState);
        AdManager.showUnityAd(this, "Player_Ad2",null,false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    /**
     * Returns early without a connected client or media status. With an ad playing it shows a
     * blurred background, the ad image or a fallback, and the label, then updates the skip
     * controls; otherwise it hides all ad views.
     */
    public final void updatePlaybackUi() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return;
        }

        if (mediaStatus.playingAd) {
            // Blurring runs only while the blurred view is GONE. The result makes it VISIBLE, so
            // later status updates during the same ad reuse it, and the non-ad branch hides it
            // again so the next ad blurs afresh.
            if (blurredBackgroundView.getVisibility() == View.GONE) {
                Drawable drawable = backgroundImageView.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap lastBitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (lastBitmap != null) {
                        final float BITMAP_SCALE = 0.25f;
                        final float BLUR_RADIUS = 7.5f;

                        Logger bitmapHelperLogger = y5.h_2.a;
                        Object[] paramList = new Object[] {
                                lastBitmap, lastBitmap.getWidth(), lastBitmap.getHeight()
                        };
                        bitmapHelperLogger.d("Begin blurring bitmap %s, original width = %d, original height = %d.", paramList);

                        // The bitmap is shrunk to a quarter on each side before blurring, so a
                        // 1280x720 image becomes 320x180 and the blur has far fewer pixels to
                        // process.
                        int scaledWidth = Math.round(lastBitmap.getWidth() * BITMAP_SCALE);
                        int scaledHeight = Math.round(lastBitmap.getHeight() * BITMAP_SCALE);
                        Bitmap input = Bitmap.createScaledBitmap(lastBitmap, scaledWidth, scaledHeight, false);
                        Bitmap blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, input.getConfig());

                        RenderScript rs = RenderScript.create(this);
                        Allocation alloc = Allocation.createFromBitmap(rs, input);
                        // The output allocation has the same type as the input, so copyTo fills
                        // blurredBitmap, which has the same size and config as the scaled input.
                        Allocation outAlloc = Allocation.createTyped(rs, alloc.getType());
                        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, alloc.getElement());
                        script.setInput(alloc);
                        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 7.5 is within
                        // range.
                        script.setRadius(BLUR_RADIUS);
                        script.forEach(outAlloc);
                        outAlloc.copyTo(blurredBitmap);
                        // The RenderScript context is destroyed after the copy, because it is no
                        // longer needed once the pixels are in the bitmap.
                        rs.destroy();
                        bitmapHelperLogger.d("End blurring bitmap %s, original width = %d, original height = %d.", input, scaledWidth, scaledHeight);

                        if (blurredBitmap != null) {
                            blurredBackgroundView.setImageBitmap(blurredBitmap);
                            blurredBackgroundView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // This local hides the field; the field is reached below as this.adImageUrl.
            String adImageUrl = null;
            String adTitle = null;
            boolean showAdImage = false;

            AdBreakClipInfo adInfo = mediaStatus.getCurrentAdBreakClip();
            if (adInfo != null) {
                adTitle = adInfo.title;
                adImageUrl = adInfo.imageUrl;
            }

            // The clip's own image URL is tried first, then the styled fallback URL. When neither
            // exists, the in-progress label and the plain ad background are shown instead.
            if (!TextUtils.isEmpty(adImageUrl)) {
                showAdImage = true;
                Uri adImageUri = Uri.parse(adImageUrl);
                adImageLoader.a(adImageUri);
                adBackgroundView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(this.adImageUrl)) {
                showAdImage = true;
                Uri adImageUri = Uri.parse(this.adImageUrl);
                adImageLoader.a(adImageUri);
                adBackgroundView.setVisibility(View.GONE);
            } else {
                adInProgressLabel.setVisibility(View.VISIBLE);
                adBackgroundView.setVisibility(View.VISIBLE);
            }

            // Without a URL the image view is hidden; with one, its visibility is not changed
            // here.
            if (!showAdImage) {
                adImageView.setVisibility(View.GONE);
            }

            // An empty or missing clip title falls back to the cast_ad_label string.
            adLabel.setText(TextUtils.isEmpty(adTitle) ? getResources().getString(R.string.cast_ad_label) : adTitle);
            boolean isAtLeastM = Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.M;
            if (isAtLeastM) {
                adLabel.setTextAppearance(adLabelTextAppearance);
            } else {
                adLabel.setTextAppearance(this, adLabelTextAppearance);
            }
            adContainer.setVisibility(View.VISIBLE);

            // The skip controls are refreshed on each status update while an ad plays.
            updateAdUi(remoteMediaClient);
        } else {
            // Leaving the ad state hides every ad view and stops a countdown still running. It also
            // drops the blurred bitmap so the view no longer holds it.
            if (isAdTimerRunning) {
                adProgressTimer.cancel();
                isAdTimerRunning = false;
            }
            skipAdText.setVisibility(View.GONE);
            skipAdButton.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            blurredBackgroundView.setVisibility(View.GONE);
            blurredBackgroundView.setImageBitmap(null);
        }
    }

    @Override
    public final void onDestroy() {
        // releaseCastResources calls super.onDestroy itself, after its own cleanup.
        releaseCastResources();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, including ones other than home.
        return handleMenuItem(item);
    }

    @Override
    public final void onResume() {
        // The super call happens at the end of attachSessionListeners, except when sessionManager
        // is null.
        attachSessionListeners();
    }

    @Override
    public final void onPause() {
        // The super call happens at the end of removeSessionListeners, except when sessionManager
        // is null.
        removeSessionListeners();
    }
}
