package app.listeners;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.cast.OverlayBuilder;
import app.prompt.PromptAnimatorListener;
import app.prompt.PromptUpdateListener;
import app.prompt.TapTargetOptions;
import app.prompt.TapTargetPrompt;
import app.prompt.TapTargetView;
import app.prompt.background.CircleBackground;
import app.prompt.focal.CircleFocal;
import app.res.DrawableLoader;

import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.measurement.u5_2;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

/**
 * Runs one of three startup steps chosen by mode. Mode 0 clears the pending-exit flag, mode 1
 * builds the cast overlay, and any other value shows the DLNA tap-target prompt.
 */
public final class MainStartupTask implements Runnable{
    public final int mode;
    public final MainActivity activity;
    public MainStartupTask(MainActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0: activity.exitPending = false;break;
            case 1:
                OverlayBuilder overlayBuilder = new OverlayBuilder(activity, activity.mediaRouteItem);
                overlayBuilder.message = "Tienes un dispositivo disponible para enviar videos";
                overlayBuilder.color = ((Activity) overlayBuilder.activity).getResources().getColor(R.color.colorPrimary);
                overlayBuilder.showOnce = true;
                // Mode 6 matches no case in MainActivityCallbacks, so that listener runs its
                // default branches.
                overlayBuilder.listener = new MainActivityCallbacks(activity, 6);
                c5_2.a(r1_2.INSTRUCTIONS_VIEW);
                new com.google.android.gms.internal.cast.j_2(overlayBuilder);
                activity.getClass();break;
            default:
                String s = MainActivity.accentColorHex;
                activity.getClass();

                TapTargetOptions options = new TapTargetOptions(activity);
                androidx.fragment.app.m_2 finder = options.resourceFinder;
                // targetFound is true only when the action_dlna view exists in the current layout.
                // Without it no prompt is built, but the preference below is still written.
                options.targetFound = (options.targetView = ((Activity) finder.a).findViewById(R.id.action_dlna)) != null;
                options.primaryText = ((Activity) finder.a).getString(R.string.dlna_showcase_title);
                options.secondaryText = ((Activity) finder.a).getString(R.string.dlna_showcase_text);
                // API 21 and later load the icon through DrawableLoader. Older versions load
                // R.drawable.dlna directly.
                options.icon = Build.VERSION.SDK_INT >= 21 ? DrawableLoader.loadDlnaIcon((Activity) finder.a) : ((Activity) finder.a).getResources().getDrawable(R.drawable.dlna);
                options.autoDismiss = true;
                // Background and icon colour get the same value.
                options.backgroundColor = u5_2.m(activity);
                options.iconColor = u5_2.m(activity);
                // A null tint list with tinting enabled makes the icon use the colour-filter
                // branch below.
                options.iconTintList = null;
                options.iconTintEnabled = true;
                TapTargetPrompt prompt = null;
                // A prompt needs a found target and at least one of the two texts.
                if (options.targetFound && (options.primaryText != null || options.secondaryText != null)) {
                    prompt = new TapTargetPrompt(options);
                    if (options.interpolator == null) options.interpolator = new AccelerateDecelerateInterpolator();
                    if (options.icon != null) {
                        // mutate() first, so bounds and tint do not change other drawables that
                        // share this one's constant state.
                        options.icon.mutate();
                        options.icon.setBounds(0, 0, options.icon.getIntrinsicWidth(), options.icon.getIntrinsicHeight());
                        if (options.iconTintEnabled) {
                            if (options.iconTintList != null) {
                                if (Build.VERSION.SDK_INT >= 21)
                                    options.icon.setTintList(options.iconTintList);
                            } else {
                                options.icon.setColorFilter(options.iconColor, options.iconTintMode);
                                // The icon's alpha follows the tint colour's alpha, e.g.
                                // 0x80FFFFFF gives alpha 128.
                                options.icon.setAlpha(Color.alpha(options.iconColor));
                            }
                        }
                    }
                    // Each paint takes its colour; the colour's alpha is kept as the base alpha
                    CircleBackground background = options.background;
                    Paint backgroundPaint = background.paint;
                    backgroundPaint.setColor(options.backgroundColor);
                    backgroundPaint.setAlpha(background.baseAlpha = Color.alpha(options.backgroundColor));
                    CircleFocal focal = options.focal;
                    Paint focalPaint = focal.paint;
                    focalPaint.setColor(options.focalColor);
                    focalPaint.setAlpha(focal.baseAlpha = Color.alpha(options.focalColor));
                    // Ripple alpha is always 150 of 255, whatever the focal colour.
                    focal.rippleAlpha = 150;
                    focal.drawRipple = options.focalDrawRipple;
                    focal.rippleSetting = options.focalRippleSetting;
                }
                if (prompt != null) {
                    int i;
                    // States 1 and 2 make this a no-op. State 1 is set below when showing starts,
                    // so a second run while showing adds nothing.
                    if (prompt.state != 1 && prompt.state != 2) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    if (i == 0) {
                            TapTargetView promptView = prompt.promptView;
                            ViewGroup group = promptView.options.resourceFinder.j();
                            // A dismissing prompt, or a prompt view already in the group, is
                            // removed first so only one prompt view is attached.
                            if (prompt.isDismissing() || group.findViewById(R.id.material_target_prompt_view) != null)
                                prompt.removePrompt(prompt.state);

                            group.addView(promptView);
                            // Read the parent only after addView, since getParent() is null before
                            // it.
                            ViewTreeObserver viewTreeObserver = ((ViewGroup) promptView.getParent()).getViewTreeObserver();
                            if (viewTreeObserver.isAlive())
                                viewTreeObserver.addOnGlobalLayoutListener(prompt.layoutListener);
                        prompt.setState(1);
                        prompt.prepare();
                        // Draw at progress 0 and stop running animations before the new animator
                        // replaces prompt.animator.
                        prompt.updateAnimation(0f, 0f);
                        prompt.stopAnimations();

                        // Animates 0 to 1 over 225 ms with the options interpolator, which is
                        // AccelerateDecelerate when none was set.
                        prompt.animator = ValueAnimator.ofFloat(0f, 1f);
                        prompt.animator.setInterpolator(promptView.options.interpolator);
                        prompt.animator.setDuration(225L);
                        prompt.animator.addUpdateListener(new PromptUpdateListener(prompt, 0));
                        prompt.animator.addListener(new PromptAnimatorListener(prompt, 2));
                        prompt.animator.start();
                    }
                }
                // Written on every run of this branch, even when no prompt was shown.
                App.instance.getPrefs().edit().putBoolean("dlna_showcase",true).apply();
        }
    }
}
