/*
 * Runs the full-screen player screen for one Source passed in the launching intent, driving the
 * shared VideoPlayerManager singleton rather than a player of its own. onCreate reads the intent
 * and may request landscape and stop before building any UI; otherwise it binds the views, wires
 * the Cast route button, hands its listeners to the manager through attachPlayer, starts playback
 * and sets up the overlays. The info panel, channel list, EPG and typed channel number are opened
 * by keys or clicks and closed by delayed tasks posted on main-thread handlers. onStop detaches
 * every listener from the manager and saves the ad countdown, and onRestart and onResume attach
 * them again. Media whose quality field is 1 get the category menu, EPG and channel zapping; other
 * media get a top-placed info panel and must play in landscape.
 */
package live.plpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Rational;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.m_2;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kc.HttpRequest;

import app.browse.EpgAdapter;
import app.browse.StreamListAdapter;

import com.a.a.mToast;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import config.Config;



import focus.FocusChangeListener;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.listeners.AdCountDownTimer;
import app.listeners.BannerListener;
import app.listeners.DialogDismissListener;
import app.listeners.PlayerAnimationListener;
import app.listeners.PlayerCallback;
import app.listeners.PlayerClickListener;
import app.listeners.PlayerDelayedTask;
import app.listeners.PlayerDialogClickListener;
import app.listeners.PlayerEventListener;
import app.listeners.PlayerKeyListener;
import app.listeners.PlayerShowListener;

import app.media.MediaItem;
import app.media.Source;
import app.media.Stream;

import app.ads.AdManager;
import app.ads.PlayerTarget;
import app.ads.VideoPlayerManager;


import live.plpro.tasks.ResultCallback;

import util.StreamMessageToggle;

/**
 * The class-wide lint suppression covers the Media3 APIs used here, such as the ExoPlayerImpl
 * listener set and PlayerView calls.
 */
@SuppressLint("UnsafeOptInUsageError")
public class PlayerActivity extends AppCompatActivity {
   /**
    * Set to true by launch, onCreate and picture-in-picture entry, and set to false in onPause.
    * Static, so it describes the most recent instance rather than any particular one.
    */
   public static boolean visible;
   /**
    * Updated by handlePipMode on every picture-in-picture change and read from the activity in
    * onCreate on Android N and later.
    */
   public static boolean inPip;
   public PlayerView playerView;
   public RelativeLayout channelListLayout;
   public RelativeLayout infoLayout;
   public TextView channelNumberView;
   public RelativeLayout epgLayout;
   public RecyclerView channelRecycler;
   public Button aspectRatioButton;
   public Button pipButton;
   public Button qualityButton;
   public Button channelsButton;
   public Button epgButton;
   public Button audioButton;
   public ImageView streamImage;
   public SmoothProgressBar progressBar;
   /**
    * Read from the "media" extra by readIntent. Its quality field selects the live-channel
    * behaviour (1) or the other layout everywhere below.
    */
   public Source media;
   public TextView streamNameView;
   public TextView streamOverviewView;
   public TextView programNameView;
   public TextView nextShowView;
   public StreamListAdapter channelAdapter;
   /**
    * Refreshed from the current configuration in onCreate and in onConfigurationChanged. It
    * decides back handling, channel list animation and the landscape requests.
    */
   public boolean portrait;
   /**
    * showEpg fetches the guide only while this is empty.
    */
   public String epgLoadedId;
   /**
    * mainHandler carries hideControlsTask, epgHandler carries hideEpgTask and numberHandler
    * carries hideNumberTask. onDestroy cancels each task on the handler it was posted to.
    */
   public final Handler mainHandler;
   public final Handler epgHandler;
   public final Handler numberHandler;
   public final Handler handler;
   /**
    * When true, onDestroy and onStop do not save the seek position.
    */
   public boolean keepPlaying;
   /**
    * Set once the default back action has run, so that onResume stops logging a screen_view event.
    */
   public boolean backPressed;
   /**
    * Set by onCreate after it has attached the player and started playback. The first onResume
    * therefore consumes the flag instead of attaching and replaying a second time.
    */
   public boolean skipResume;
   /**
    * These five listeners are created in onCreate, installed on the manager by attachPlayer and
    * cleared from it in onStop. They stay null when onCreate skipped building the UI.
    */
   public PlayerCallback serviceListener;
   public PlayerEventListener playerListener;
   public m_2 mediaRouteListener;
   public PlayerCallback stateListener;
   public PlayerCallback errorListener;
   /**
    * Built lazily by startAdTimer. onStop cancels it and drops it when adRemainingTime is
    * positive, and onRestart then builds a fresh one.
    */
   public AdCountDownTimer adTimer;
   public long adRemainingTime;
   public PlayerDelayedTask hideEpgTask;
   /**
    * Advanced by hideChannelList in portrait and wrapped back to zero after 3. For example, a
    * value of 3 becomes 4, which resets it to 0.
    */
   public int zapStep;
   public PlayerDelayedTask hideNumberTask;
   /**
    * The three hide tasks are created on first use and kept, so that removeCallbacks can find and
    * cancel the copy that is still pending.
    */
   public PlayerDelayedTask hideControlsTask;
   public String lastStreamId;

   public PlayerActivity() {
      this.epgLoadedId = "";
      this.keepPlaying = false;
      this.backPressed = false;
      this.skipResume = false;
      this.lastStreamId = "";
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.epgHandler = new Handler(Looper.getMainLooper());
      this.numberHandler = new Handler(Looper.getMainLooper());
      this.handler = new Handler();
      this.zapStep = 0;
   }

   /**
    * Below Android N nothing is attempted and only the analytics event is logged. On N and later,
    * any exception shows an error dialog and returns before logging.
    */
   public static void enterPip(PlayerActivity activity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               // The ratio comes from the player view's current pixel size; for example, a 1920 by
               // 1080 view gives 16:9. A ratio outside the range the platform accepts makes the
               // request throw, and the catch below handles it.
               Rational rational = new Rational(activity.playerView.getWidth(), activity.playerView.getHeight());
               PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
               builder.setAspectRatio(rational);
               activity.enterPictureInPictureMode(builder.build());
            } else {
               activity.enterPictureInPictureMode();
            }
         } catch (Exception ex) {
            ex.printStackTrace();
            MaterialAlertDialogBuilder dialogBuilder = (new MaterialAlertDialogBuilder(activity, 0)).setTitle("Error");
            dialogBuilder.setMessage(R.string.pip_unsupported);
            dialogBuilder.setPositiveButton("Ok", new DialogDismissListener(6));
            dialogBuilder.setCancelable(true);
            dialogBuilder.show();
            return;
         }
      }

      Bundle bundle = new Bundle();
      bundle.putString("item_name", "PIP");
      FirebaseAnalytics.getInstance(activity).logEvent("buttons", bundle);
   }

   /**
    * Marks the player as visible before the activity starts, then passes the Source as a
    * parcelable extra together with the ad flag.
    */
   public static void launch(Context context, Source media, boolean showAd) {
      visible = true;
      Intent intent = new Intent(context, PlayerActivity.class);
      intent.putExtra("media", media);
      intent.putExtra("showAd", showAd);
      context.startActivity(intent);
   }

   /**
    * A saved remaining time takes priority over the full delay. With nothing saved and ad_delay at
    * its default of 45, the delay is 45 × 1000 = 45000 ms; a saved remaining_time_ad of 12000
    * would be used as is.
    */
   public final void startAdTimer(SharedPreferences preferences) {
      long delay = preferences.getLong("remaining_time_ad", preferences.getInt("ad_delay", 45) * 1000L);
      // The timer is built when none is kept (onStop drops the one it cancels) with the delay read
      // at that moment. Later calls reuse it even if the stored remaining time has changed.
      if (this.adTimer == null) {
         this.adTimer = new AdCountDownTimer(this, delay, preferences, 0);
      }

      // The timer is built in every case, but it only runs when one of the two AdManager checks
      // allows it.
      if (AdManager.shouldShowAd() || AdManager.shouldShowAd2()) {
         this.adTimer.start();
      }
   }

   /**
    * Cycles the PlayerView resize mode from fit (0) to fill (3) to zoom (4) and back to fit. Any
    * other mode also returns to fit, and the button label follows the new mode.
    */
   public final void toggleAspectRatio() {
      if (this.playerView.getResizeMode() == 0) {
         this.playerView.setResizeMode(3);
         this.aspectRatioButton.setText(R.string.aspect_fill);
      } else if (this.playerView.getResizeMode() == 3) {
         this.playerView.setResizeMode(4);
         this.aspectRatioButton.setText(R.string.aspect_zoom);
      } else {
         this.playerView.setResizeMode(0);
         this.aspectRatioButton.setText(R.string.aspect_fit);
      }

      Bundle bundle = new Bundle();
      bundle.putString("item_name", "AspectRatio");
      FirebaseAnalytics.getInstance(this).logEvent("buttons", bundle);
   }

   /**
    * Acts only while the list is showing. In portrait on a non-TV device it only advances zapStep
    * and leaves the list visible. Otherwise it starts the slide-left animation and leaves the rest
    * to the animation listener.
    */
   public final void hideChannelList() {
      if (this.channelListLayout.getVisibility() == 0) {
         if (this.portrait) {
            ++this.zapStep;
            if (this.zapStep > 3) {
               this.zapStep = 0;
            }

            if (!Config.isTvMode()) {
               return;
            }
         }

         Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_left);
         animation.setAnimationListener(new PlayerAnimationListener(this, 1));
         this.channelListLayout.startAnimation(animation);
      }

   }

   /**
    * Android R and later hide the status and navigation bars through the insets controller; older
    * releases fall back to the legacy system UI visibility flags.
    */
   public final void hideSystemUi() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         this.getWindow().getDecorView().getWindowInsetsController()
                 .hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
      } else {
         this.getWindow().getDecorView().setSystemUiVisibility(4871);
      }
   }

   // Returns true when the activity switches to landscape and will be recreated.
   public final boolean readIntent() {
      if (this.getIntent() != null) {
         this.media = (Source) this.getIntent().getParcelableExtra("media");
         // A missing Source finishes the activity and also returns true, so onCreate skips all of
         // its set-up.
         if (this.media == null) {
            this.finish();
            return true;
         }

         // Media whose quality is not 1 is forced to landscape. This only happens
         // from portrait, so a landscape start returns false and continues.
         if (this.media.quality != 1 && this.portrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
         }
      }

      return false;
   }

   /**
    * A CREATED lifecycle state means the activity is stopped, so the seek position is saved first.
    * On entry the overlays are hidden, the pending hide task is cancelled and playback is moved to
    * this view as the PIP target. On exit while stopped, the picture-in-picture window was closed,
    * so the activity finishes; otherwise the controls are shown again.
    */
   public final void handlePipMode(boolean inPictureInPicture) {
      Lifecycle.State state = this.getLifecycle().getCurrentState();
      if (state == Lifecycle.State.CREATED) {
         VideoPlayerManager.getInstance().saveSeekPosition();
      }

      if (inPictureInPicture) {
         this.mainHandler.removeCallbacks(this.hideControlsTask);
         this.epgLayout.setVisibility(View.GONE);
         this.channelListLayout.setVisibility(View.GONE);
         this.infoLayout.setVisibility(View.GONE);
         VideoPlayerManager.getInstance().playerType = PlayerTarget.PIP;
         VideoPlayerManager.getInstance().setPlayerView(this.playerView);
         VideoPlayerManager.getInstance().replay();
         visible = true;
         inPip = true;
      } else {
         inPip = false;
         if (this.getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
            this.finish();
         } else {
            this.toggleControls();
         }
      }
   }

   /**
    * May run more than once, from onCreate and again from onNewIntent. For quality 1 it taps the
    * video surface for controls, rebuilds the category menu from the shared adapter's tabs and
    * requests stream info. For other media in portrait it returns early, before any button is
    * wired.
    */
   public final void setupControls() {
      if (this.playerView.getVideoSurfaceView() != null && this.media.quality == 1) {
         this.playerView.getVideoSurfaceView().setOnClickListener(new PlayerClickListener(this, 0));
      }

      if (!this.media.image.isEmpty()) {
         Picasso.get().load(this.media.image).into(this.streamImage);
      }

      this.setTitle(this.media.name);
      this.showMediaInfo();
      if (this.media.quality == 1) {
         ViewGroup menu = (LinearLayout) this.findViewById(R.id.menu);
         menu.removeAllViews();
         for (MediaItem category : StreamListAdapter.getInstance().tabs) {
            View item = (FrameLayout) this.getLayoutInflater().inflate(R.layout.player_menu_item, null);
            ((TextView) item.findViewById(R.id.menuText)).setText(app.text.TextFormatter.format(category.name));
            item.setOnClickListener(new ClickAction(this, 1, category));
            menu.addView(item);
         }

         // The lookup is by id unless MainActivity.searchByName is set; then id 0 is used with the
         // name as a URL-encoded query. For example, "Canal 5" becomes tv/stream_info/0?c=Canal+5.
         // If encoding fails, the id path is kept.
         String path = "tv/stream_info/" + this.media.getId();
         if (MainActivity.searchByName) {
            try {
               path = "tv/stream_info/0?c=" + URLEncoder.encode(this.media.name, "UTF-8");
            } catch (Exception ignored) {
            }
         }

         (new HttpRequest(path, new PlayerCallback(this))).execute();
      } else {
         if (this.portrait) {
            return;
         }

         // 24 dp is converted with the display density, so a density of 2.0 gives a 48 px top
         // margin. The image height of 160 is set directly in pixels.
         int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, this.getResources().getDisplayMetrics());
         FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.infoLayout.getLayoutParams();
         layoutParams.gravity = 48;
         layoutParams.topMargin = topMargin;
         this.infoLayout.setLayoutParams(layoutParams);
         this.infoLayout.setBackgroundResource(R.drawable.background_info_vod_player);
         this.streamImage.getLayoutParams().height = 160;
         this.streamNameView.setVisibility(View.VISIBLE);
         this.programNameView.setVisibility(View.GONE);
         TextView kbpsView = this.findViewById(R.id.streamKbps);
         TextView nowView = this.findViewById(R.id.now);
         TextView nextView = this.findViewById(R.id.next);
         kbpsView.setVisibility(View.GONE);
         nowView.setVisibility(View.GONE);
         nextView.setVisibility(View.GONE);
      }

      if (this.aspectRatioButton != null) {
         this.aspectRatioButton.setOnClickListener(new PlayerClickListener(this, 2));
      }

      if (this.pipButton != null) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the button is shown when picture-in-picture is enabled in
            // Config or the device is not in TV mode. Otherwise its visibility is left as the
            // layout defines it.
            if (Config.pipEnabled || !Config.isTvMode()) {
               this.pipButton.setOnClickListener(new PlayerClickListener(this, 8));
               this.pipButton.setVisibility(View.VISIBLE);
            }
         } else {
            this.pipButton.setVisibility(View.GONE);
         }
      }

      // The tag marks the button as already wired, so a second setupControls from onNewIntent does
      // not attach the listener again.
      if (this.qualityButton != null && this.qualityButton.getTag() == null) {
         this.qualityButton.setTag(Boolean.TRUE);
         this.qualityButton.setOnClickListener(new PlayerClickListener(this, 4));
      }

      if (this.audioButton != null) {
         this.audioButton.setOnClickListener(new PlayerClickListener(this, 3));
      }

      // The channels button stands in for the whole button row here and below, so the EPG,
      // quality, audio and aspect buttons must exist whenever it does.
      if (this.channelsButton != null) {
         this.channelsButton.setOnClickListener(new PlayerClickListener(this, 5));
         this.epgButton.setOnClickListener(new PlayerClickListener(this, 6));
      }

      ImageView maximizeView = this.findViewById(R.id.maximize);
      if (maximizeView != null) {
         maximizeView.setOnClickListener(new PlayerClickListener(this, 7));
      }

      // One focus listener instance is shared by all five row buttons.
      FocusChangeListener focusListener = new FocusChangeListener(this, 2);
      if (this.channelsButton != null) {
         this.channelsButton.setOnFocusChangeListener(focusListener);
         this.qualityButton.setOnFocusChangeListener(focusListener);
         this.audioButton.setOnFocusChangeListener(focusListener);
         this.aspectRatioButton.setOnFocusChangeListener(focusListener);
         this.epgButton.setOnFocusChangeListener(focusListener);
      }
   }

   /**
    * Stream media show the current and next programme, and other sources show their overview. The
    * image is skipped when it is null or empty.
    */
   public final void showMediaInfo() {
      if (this.media == null) {
         return;
      }

      this.streamNameView.setText(this.media.name);
      if (this.media instanceof Stream) {
         Stream stream = (Stream) this.media;
         this.programNameView.setText(stream.show);
         this.nextShowView.setText(stream.nextShow);
      } else {
         this.streamOverviewView.setText(this.media.overview);
      }

      String image = this.media.image;
      if (image != null && !image.isEmpty()) {
         Picasso.get().load(this.media.image).into(this.streamImage);
      }
   }

   /**
    * Each step is guarded because onResume calls this even for an instance whose onCreate stopped
    * before binding views or creating listeners. The adapter's viewMode 2 matches the value used
    * while the channel list is shown inside the player.
    */
   public final void attachPlayer() {
      VideoPlayerManager manager = VideoPlayerManager.getInstance();
      if (manager != null && manager.getPlayer() != null) {
         if (this.channelAdapter != null) {
            this.channelAdapter.viewMode = 2;
         }

         if (this.progressBar != null) {
            manager.setProgressView(this.progressBar);
            this.progressBar.setVisibility(View.GONE);
         }

         manager.playerType = PlayerTarget.PLAYER;
         if (this.playerView != null) {
            manager.setPlayerView(this.playerView);
         }

         if (this.playerListener != null) {
            ExoPlayer player = manager.getPlayer();
            ExoPlayerImpl playerImpl = (ExoPlayerImpl) player;
            // The listener goes straight into ExoPlayerImpl's listener set; onStop takes it out
            // with removeListener.
            playerImpl.listeners.add(this.playerListener);
         }

         if (this.serviceListener != null) {
            manager.controller = this.serviceListener;
         }

         if (this.mediaRouteListener != null) {
            manager.mediaCallback = this.mediaRouteListener;
         }

         if (this.stateListener != null) {
            manager.eventListener = this.stateListener;
         }

         if (this.errorListener != null) {
            manager.listCallback = this.errorListener;
         }
      }
   }

   /**
    * Open overlays are closed first. The default back action, which finishes the activity, runs
    * only when nothing was open, or always in portrait. For example, pressing back in landscape
    * with the channel list open only slides the list away.
    */
   @Override
   public final void onBackPressed() {
      if (this.channelAdapter != null) {
         this.channelAdapter.viewMode = 1;
      }

      int handled = 0;
      if (this.channelListLayout.getVisibility() == 0) {
         this.hideChannelList();
         handled = 1;
      }

      if (this.epgLayout.getVisibility() == 0) {
         this.epgLayout.setVisibility(View.INVISIBLE);
         handled = 1;
      }

      if (handled == 0 || this.portrait) {
         super.onBackPressed();
         this.backPressed = true;
      }

   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      boolean isPortrait;
      if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
         isPortrait = true;
      } else {
         isPortrait = false;
      }

      this.portrait = isPortrait;
      // The manifest keeps rotation from recreating this activity, so an instance whose set-up
      // onCreate skipped for the requested landscape is recreated here once it is landscape.
      if (!isPortrait && this.playerView == null) {
         this.recreate();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      mToast.mShowCustomToast(this);
      super.onCreate(savedInstanceState);
      visible = true;
      boolean isPortrait;
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
         isPortrait = true;
      } else {
         isPortrait = false;
      }

      this.portrait = isPortrait;
      // A true result means the activity is finishing or about to be recreated in landscape, so
      // nothing else is set up.
      if (!this.readIntent()) {
         SharedPreferences preferences = App.instance.getPrefs();
         // A portrait start with the landscape preference requests sensor landscape instead of
         // building the UI. The recreated instance then takes the else branch.
         if (this.portrait && preferences.getBoolean("player_landscape", false)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
         } else {
            AppState.applyTheme("", this, false);
            this.setContentView(R.layout.activity_player2);
            this.infoLayout = this.findViewById(R.id.layoutInfo);
            this.streamNameView = this.findViewById(R.id.streamName);
            this.programNameView = this.findViewById(R.id.canal_programa);
            this.nextShowView = this.findViewById(R.id.nextShow);
            this.streamOverviewView = this.findViewById(R.id.streamOverview);
            this.streamImage = this.findViewById(R.id.streamImage);
            this.progressBar = this.findViewById(R.id.progressBar);
            this.aspectRatioButton = this.findViewById(R.id.aspectRatio);
            this.epgButton = this.findViewById(R.id.btnEPG);
            this.pipButton = this.findViewById(R.id.btnPip);
            this.channelsButton = this.findViewById(R.id.btnCanales);
            this.qualityButton = this.findViewById(R.id.btnQuality);
            this.audioButton = this.findViewById(R.id.btnAudio);
            this.channelListLayout = this.findViewById(R.id.channelList);
            this.epgLayout = this.findViewById(R.id.layoutEpg);
            this.channelNumberView = this.findViewById(R.id.channelNumber);
            this.channelRecycler = this.findViewById(R.id.rv);
            // Not keeping content on reset clears the last frame when the player resets, and
            // keep-screen-on stops the display from sleeping while the view is attached.
            this.playerView = this.findViewById(R.id.videoView);
            this.playerView.setKeepContentOnPlayerReset(false);
            this.playerView.setKeepScreenOn(true);
            // The same CastButtonFactory.b(context) result decides whether the button is forced
            // visible and whether the lazily created dialog factory singleton is installed. The
            // route selector is taken from the CastContext when one exists.
            MediaRouteButton routeButton = this.findViewById(R.id.media_route_button);
            Context context = this.getApplicationContext();
            ArrayList castButtons = CastButtonFactory.a;
            Preconditions.checkMainThread("Must be called from the main thread.");
            boolean castAvailable = CastButtonFactory.b(context);
            if (routeButton != null) {
               if (CastButtonFactory.b(context)) {
                  routeButton.setAlwaysVisible(true);
               }

               com.google.android.gms.internal.cast.a_2 dialogFactory;
               if (castAvailable) {
                  if (com.google.android.gms.internal.cast.a_2.a == null) {
                     com.google.android.gms.internal.cast.a_2.a = new com.google.android.gms.internal.cast.a_2();
                  }

                  dialogFactory = com.google.android.gms.internal.cast.a_2.a;
               } else {
                  dialogFactory = null;
               }

               Preconditions.checkMainThread("Must be called from the main thread.");
               CastContext castContext = CastContext.f(context);
               if (castContext != null) {
                  MediaRouteSelector routeSelector = castContext.getMergedSelector();
                  if (routeSelector != null) {
                     routeButton.setRouteSelector(routeSelector);
                  }
               }

               if (dialogFactory != null) {
                  routeButton.setDialogFactory(dialogFactory);
               }

               // The button is registered through a WeakReference, so the list does not keep this
               // activity's view alive.
               CastButtonFactory.b.add(new WeakReference(routeButton));
            }

            r1_2 dialogType;
            if (castAvailable) {
               dialogType = r1_2.CAST_SDK_DEFAULT_DEVICE_DIALOG;
            } else {
               dialogType = r1_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG;
            }

            c5_2.a(dialogType);
            // The listeners must be created before attachPlayer runs, because attachPlayer skips
            // any that are still null.
            this.skipResume = true;
            this.serviceListener = new PlayerCallback(this);
            this.playerListener = new PlayerEventListener(this);
            this.mediaRouteListener = new m_2(this);
            this.stateListener = new PlayerCallback(this);
            this.errorListener = new PlayerCallback(this);
            this.attachPlayer();
            // An instance created directly in picture-in-picture does not open the info overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               if (!this.isInPictureInPictureMode()) {
                  this.toggleControls();
               }
            } else {
               this.toggleControls();
            }

            // Quality-1 media play in mode 1 and all others in mode 2; onNewIntent uses the same
            // mapping.
            VideoPlayerManager.getInstance().playMedia(this.media, this.media.quality == 1 ? 1 : 2);
            this.setupControls();
            // The stream message is removed from preferences as soon as it is read, so it appears
            // once. The duration is stored in seconds, so the default 10 becomes 10000 ms. The
            // toggle task is posted 5000 ms after start with that duration and its own handler.
            String message = App.instance.getPrefs().getString("messageStream", "");
            String messageUrl = App.instance.getPrefs().getString("messageStreamUrl", "");
            int messageTime = App.instance.getPrefs().getInt("messageStreamTime", 10) * 1000;
            if (!message.isEmpty()) {
               App.instance.getPrefs().edit().remove("messageStream").apply();
               RelativeLayout messageLayout = this.findViewById(R.id.layoutMessage);
               ((TextView)this.findViewById(R.id.message)).setText(Html.fromHtml(message));
               if (!messageUrl.isEmpty()) {
                  // The message becomes clickable only when a URL was stored with it.
                  messageLayout.setOnClickListener(new ClickAction(this, 2, messageUrl));
               }

               Handler messageHandler = new Handler(Looper.getMainLooper());
               messageHandler.postDelayed(new StreamMessageToggle(this, messageLayout, messageHandler, messageTime), 5000L);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               inPip = this.isInPictureInPictureMode();
            }

            // Runs after all other set-up, using the same preferences that decided the
            // orientation.
            this.startAdTimer(preferences);
            FrameLayout adLayout = this.findViewById(R.id.ad);
            // The banner is requested only when the layout has an ad container.
            if (adLayout != null) {
               BannerView bannerView = new BannerView(this, "Banner_Main", new UnityBannerSize(300, 250));
               bannerView.setListener(new BannerListener(adLayout));
               bannerView.load();
            }

            // In portrait the channel list opens immediately. A one-time Snackbar suggests
            // landscape and offers a settings action. The notice flag is written straight away, so
            // later starts do not show it again.
            if (this.portrait) {
               this.showChannelList();
               if (!preferences.getBoolean("player_landscape_notice", false)) {
                  int primaryColor = v5.e_2.k(this, R.attr.colorPrimary, Color.BLACK);
                  View contentView = this.findViewById(android.R.id.content);
                  Snackbar snackbar = Snackbar.make(contentView, contentView.getResources().getText(R.string.player_landscape_notice), Snackbar.LENGTH_LONG);
                  ColorStateList backgroundTint = ColorStateList.valueOf(primaryColor);
                  Snackbar.SnackbarLayout snackbarLayout = snackbar.view;
                  snackbarLayout.setBackgroundTintList(backgroundTint);
                  int messageColor = Color.parseColor("#EDEDED");
                  ((SnackbarContentLayout)snackbarLayout.getChildAt(0)).getMessageView().setTextColor(messageColor);
                  ((SnackbarContentLayout)snackbarLayout.getChildAt(0)).getActionView().setTextColor(-1);
                  snackbar.setAction(R.string.title_activity_settings, new PlayerClickListener(this, 1));
                  snackbar.show();
                  preferences.edit().putBoolean("player_landscape_notice", true).apply();
               }
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      // The pending hide tasks would otherwise keep the destroyed activity and touch its views.
      this.mainHandler.removeCallbacks(this.hideControlsTask);
      this.epgHandler.removeCallbacks(this.hideEpgTask);
      this.numberHandler.removeCallbacks(this.hideNumberTask);
      // The seek position is saved only when the player is neither playing nor set to play when
      // ready, and keepPlaying is off.
      if (!((BasePlayer)VideoPlayerManager.getInstance().getPlayer()).isPlaying() && !((ExoPlayerImpl)VideoPlayerManager.getInstance().getPlayer()).getPlayWhenReady() && !this.keepPlaying) {
         VideoPlayerManager.getInstance().saveSeekPosition();
      }

      super.onDestroy();
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      if (event.getRepeatCount() > 0) {
         // Only the fourth repeat of a held key acts, so each hold fires once; other repeat counts
         // go to the default handling. Holding centre, Enter or 1 opens the channel list for
         // quality-1 media.
         if (event.getRepeatCount() == 4) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
               switch(keyCode) {
               // The break leaves the switch and reaches the channel-list step below, the same as
               // centre or Enter.
               case KeyEvent.KEYCODE_1:
                  break;
               // KEYCODE_2 held toggles the aspect ratio, and KEYCODE_3 held opens the
               // EPG for quality-1 media.
               case KeyEvent.KEYCODE_2:
                  this.toggleAspectRatio();
                  return true;
               case KeyEvent.KEYCODE_3:
                  if (this.media.quality != 1) {
                     return false;
                  }

                  this.showEpg();
                  return true;
               default:
                  return super.onKeyDown(keyCode, event);
               }
            }

            if (this.media.quality != 1) {
               return false;
            }

            this.showChannelList();
            return true;
         }

         return super.onKeyDown(keyCode, event);
      } else {
         // Number keys build up a channel number to jump to
         if (this.media.quality == 1 && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // In TV mode each digit is appended to the visible number, and the hide task is pushed
            // back to 3000 ms after the latest key. For example, pressing 1 then 2 shows "12".
            // Digit keys then carry on through the switch below to the default handling.
            int digit = keyCode - KeyEvent.KEYCODE_0;
            if (!Config.isTvMode()) {
               this.channelNumberView.setVisibility(View.GONE);
            } else {
               if (this.hideNumberTask == null) {
                  this.hideNumberTask = new PlayerDelayedTask(this, 2);
               }

               this.channelNumberView.append(String.valueOf(digit));
               this.channelNumberView.setVisibility(View.VISIBLE);
               this.numberHandler.removeCallbacks(this.hideNumberTask);
               this.numberHandler.postDelayed(this.hideNumberTask, 3000L);
            }
         }

         // Other keys go through the switch.
         if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
               if (keyCode != KeyEvent.KEYCODE_MENU) {
                  if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                     switch(keyCode) {
                     case KeyEvent.KEYCODE_F8:
                     case KeyEvent.KEYCODE_PROG_BLUE:
                        // F8 and the blue key toggle the aspect ratio only for quality-1 media.
                        if (this.media.quality == 1) {
                           this.toggleAspectRatio();
                           return true;
                        }

                        return super.onKeyDown(keyCode, event);
                     // The TV and TV-contents keys close the player at once.
                     case KeyEvent.KEYCODE_TV:
                     case KeyEvent.KEYCODE_TV_CONTENTS_MENU:
                        this.finish();
                        return true;
                     case KeyEvent.KEYCODE_GUIDE:
                     case KeyEvent.KEYCODE_PROG_RED:
                        if (this.media.quality != 1) {
                           return false;
                        }

                        this.showEpg();
                        return true;
                     // Dedicated play resumes through replay, and dedicated pause goes through
                     // release.
                     case KeyEvent.KEYCODE_MEDIA_PLAY:
                        VideoPlayerManager.getInstance().replay();
                        return true;
                     case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        VideoPlayerManager.getInstance().release();
                        return true;
                     case KeyEvent.KEYCODE_PROG_GREEN:
                        if (this.media.quality == 1) {
                           this.showChannelList();
                           return true;
                        }

                        return super.onKeyDown(keyCode, event);
                     case KeyEvent.KEYCODE_INFO:
                        this.toggleControls();
                        return true;
                     case KeyEvent.KEYCODE_DPAD_UP:
                     case KeyEvent.KEYCODE_CHANNEL_UP:
                        // Next channel
                        if (this.media.quality != 1) {
                           return false;
                        }

                        // Zapping works only while the channel list is hidden, and the last
                        // channel falls through to the default handling. For example, position 4
                        // of 10 plays index 5, after storing 5 in that item's position.
                        if (this.channelListLayout.getVisibility() != 0) {
                           if (StreamListAdapter.getInstance() == null) {
                              return false;
                           }

                           if (this.media.position + 1 < StreamListAdapter.getInstance().allItems.size()) {
                              int current = this.media.position;
                              StreamListAdapter adapter = StreamListAdapter.getInstance();
                              int next = this.media.position + 1;
                              Source stream = adapter.allItems.get(next);
                              stream.position = next;
                              VideoPlayerManager.getInstance().playMedia(stream, 1);
                              return true;
                           }
                        }

                        return super.onKeyDown(keyCode, event);
                     case KeyEvent.KEYCODE_DPAD_DOWN:
                     case KeyEvent.KEYCODE_CHANNEL_DOWN:
                        // Previous channel
                        if (this.media.quality != 1) {
                           return false;
                        }

                        if (this.channelListLayout.getVisibility() != 0) {
                           if (StreamListAdapter.getInstance() == null) {
                              return false;
                           }

                           // Position 0 has no previous channel, so the key falls through to the
                           // default handling.
                           if (this.media.position > 0) {
                              StreamListAdapter adapter = StreamListAdapter.getInstance();
                              int previous = this.media.position - 1;
                              Source stream = adapter.allItems.get(previous);
                              stream.position = previous;
                              VideoPlayerManager.getInstance().playMedia(stream, 1);
                              return true;
                           }
                        }

                        return super.onKeyDown(keyCode, event);
                     default:
                        return super.onKeyDown(keyCode, event);
                     }
                  }

                  // Play/pause toggles on playWhenReady: a player set to play is released, and any
                  // other state is replayed.
                  if (((ExoPlayerImpl)VideoPlayerManager.getInstance().getPlayer()).getPlayWhenReady()) {
                     VideoPlayerManager.getInstance().release();
                  } else {
                     VideoPlayerManager.getInstance().replay();
                  }

                  return true;
               } else {
                  // The menu key opens the channel list for quality-1 media.
                  if (this.media.quality != 1) {
                     return false;
                  }

                  this.showChannelList();
                  return true;
               }
            } else if (this.channelNumberView.getVisibility() == 0) {
               // The typed number is 1-based. A typed 12 plays index 11 when the list has at least
               // 12 entries. Out-of-range numbers are ignored, but the key is still consumed.
               int number = Integer.parseInt(this.channelNumberView.getText().toString());
               if (number > 0 && number <= StreamListAdapter.getInstance().allItems.size()) {
                  StreamListAdapter adapter = StreamListAdapter.getInstance();
                  int index = number - 1;
                  Source stream = adapter.allItems.get(index);
                  stream.position = index;
                  VideoPlayerManager.getInstance().playMedia(stream, 1);
               }

               return true;
            } else {
               // Centre or Enter with no typed number toggles the info overlay.
               this.toggleControls();
               return true;
            }
         } else {
            // Back is routed through onBackPressed so that the overlay rules there apply.
            this.onBackPressed();
            return true;
         }
      }
   }

   /**
    * Reuses the running instance for new media: the intent is re-read, setupControls runs again,
    * and playback restarts with the same mode mapping as onCreate. The result of readIntent is not
    * checked here.
    */
   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.setIntent(intent);
      this.readIntent();
      this.setupControls();
      int mode;
      if (this.media.quality != 1) {
         mode = 2;
      } else {
         mode = 1;
      }

      VideoPlayerManager.getInstance().playMedia(this.media, mode);
   }

   /**
    * Clears the system UI flags and releases playback whenever the activity pauses. Entering
    * picture-in-picture pauses it too, which is why handlePipMode replays on entry.
    */
   @Override
   public final void onPause() {
      this.getWindow().getDecorView().setSystemUiVisibility(0);
      VideoPlayerManager.getInstance().release();
      visible = false;
      super.onPause();
   }

   @Override
   public final void onPictureInPictureModeChanged(boolean inPictureInPicture, Configuration newConfig) {
      super.onPictureInPictureModeChanged(inPictureInPicture, newConfig);
      this.handlePipMode(inPictureInPicture);
   }

   /**
    * Every resume except the first reattaches the listeners and replays, because onStop detached
    * them. The system bars are hidden again each time.
    */
   @Override
   public final void onResume() {
      super.onResume();
      if (this.skipResume) {
         this.skipResume = false;
      } else {
         this.attachPlayer();
         VideoPlayerManager.getInstance().replay();
      }

      this.hideSystemUi();
      if (!this.backPressed) {
         Bundle bundle = new Bundle();
         bundle.putString("screen_name", this.media.name);
         bundle.putString("screen_class", this.getClass().getSimpleName());
         FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
      }

   }

   @Override
   public final void onRestart() {
      super.onRestart();
      // A countdown cancelled by onStop goes on from the time it saved.
      if (this.adTimer == null) {
         this.startAdTimer(App.instance.getPrefs());
      }
   }

   /**
    * A positive remaining ad time is saved and the countdown is cancelled, so onRestart can
    * continue it. All callbacks are cleared from the singleton manager so that it does not call
    * into a stopped activity. The seek position is saved only while the app is in the foreground,
    * the current activity is not MainActivity and keepPlaying is off.
    */
   @Override
   public final void onStop() {
      App app = App.instance;
      boolean inForeground = app.activityInForeground;
      if (this.adRemainingTime > 0L) {
         app.getPrefs().edit().putLong("remaining_time_ad", this.adRemainingTime).apply();
         this.adTimer.cancel();
         this.adTimer = null;
      }

      if (this.channelAdapter != null) {
         this.channelAdapter.viewMode = 1;
      }

      VideoPlayerManager manager = VideoPlayerManager.getInstance();
      if (this.playerListener != null) {
         ExoPlayer player = manager.getPlayer();
         ((ExoPlayerImpl)player).removeListener(this.playerListener);
      }

      if (this.progressBar != null) {
         manager.setProgressView((SmoothProgressBar)null);
      }

      if (this.serviceListener != null) {
         manager.controller = null;
      }

      if (this.mediaRouteListener != null) {
         manager.mediaCallback = null;
      }

      if (this.stateListener != null) {
         manager.eventListener = null;
      }

      if (this.errorListener != null) {
         manager.listCallback = null;
      }

      if (VideoPlayerManager.getInstance() != null) {
         app = App.instance;
         Activity currentActivity = app.currentActivity;
         if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            if (app.activityInForeground && !this.keepPlaying) {
               VideoPlayerManager.getInstance().saveSeekPosition();
            }
         }
      }

      super.onStop();
   }

   /**
    * Acts as a toggle: an open list is passed to hideChannelList. In portrait the list appears
    * without animation; in landscape the info panel is hidden and the list slides in. The adapter
    * is built once from the shared adapter's items and kept for later openings.
    */
   public final void showChannelList() {
      if (this.channelListLayout.getVisibility() == 0) {
         this.hideChannelList();
      } else {
         if (this.portrait) {
            this.channelListLayout.setVisibility(View.VISIBLE);
         } else {
            this.infoLayout.setVisibility(View.GONE);
            this.channelListLayout.setVisibility(View.VISIBLE);
            this.channelListLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right));
         }

         if (this.channelAdapter == null && StreamListAdapter.getInstance() != null) {
            StreamListAdapter adapter = new StreamListAdapter(StreamListAdapter.getInstance().allItems);
            this.channelAdapter = adapter;
            adapter.viewMode = 2;
            adapter.itemListener = new PlayerCallback(this);
            this.channelRecycler.setLayoutManager(new LinearLayoutManager(1));
            this.channelRecycler.setAdapter(this.channelAdapter);
         }

         // Focus moves into the list so that D-pad keys move through channels rather than the
         // player.
         this.channelRecycler.requestFocus();
         Bundle bundle = new Bundle();
         bundle.putString("item_name", "Lista Canales");
         FirebaseAnalytics.getInstance(this).logEvent("buttons", bundle);
      }

   }

   /**
    * Acts as a toggle. Each opening restarts a 12500 ms auto-hide and hides the info panel. While
    * epgLoadedId is empty, it builds an empty list and adapter and requests tv/epg for the current
    * media, handing the list, view and adapter to the result callback.
    */
   public final void showEpg() {
      if (this.epgLayout.getVisibility() == 0) {
         this.epgLayout.setVisibility(View.GONE);
      } else {
         if (this.hideEpgTask == null) {
            this.hideEpgTask = new PlayerDelayedTask(this, 0);
         }

         this.epgHandler.removeCallbacks(this.hideEpgTask);
         this.epgHandler.postDelayed(this.hideEpgTask, 12500L);
         this.epgLayout.setVisibility(View.VISIBLE);
         this.infoLayout.setVisibility(View.GONE);
         if (this.epgLoadedId.isEmpty()) {
            ListView epgList = this.findViewById(R.id.listaEpg);
            ArrayList entries = new ArrayList<>();
            EpgAdapter epgAdapter = new EpgAdapter(this, entries);
            epgList.setAdapter(epgAdapter);
            (new HttpRequest("tv/epg/" + this.media.getId(), new ResultCallback(this, entries, epgList, epgAdapter, 3))).execute();
         }

         Bundle bundle = new Bundle();
         bundle.putString("item_name", "EPG");
         FirebaseAnalytics.getInstance(this).logEvent("buttons", bundle);
      }

   }

   public final void showError(String errorMessage) {
      String message = errorMessage;
      // An empty message is replaced by a default Spanish text saying the content is unavailable.
      if (errorMessage.isEmpty()) {
         message = "Este contenido parece no estar disponible, intente mas tarde ";
      }

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.BlackDialog);
      builder.setPositiveButton("Salir", new PlayerDialogClickListener(this, 1));
      PlayerDialogClickListener retryListener = new PlayerDialogClickListener(this, 2);
      builder.setNegativeButton("Reintentar", retryListener);
      // The dialog cannot be cancelled, so the user must pick exit or retry. It is shown only
      // while the activity is neither finishing nor destroyed, so an error arriving late does not
      // try to open a window on a dead activity.
      builder.setCancelable(false);
      MaterialAlertDialogBuilder titledBuilder = builder.setTitle("Oh no!");
      titledBuilder.setMessage(message);
      Dialog dialog = titledBuilder.create();
      dialog.setOnShowListener(new PlayerShowListener(this));
      dialog.setOnKeyListener(new PlayerKeyListener(this));
      if (!this.isFinishing() && !this.isDestroyed()) {
         dialog.show();
      }

   }

   /**
    * A visible info panel is hidden by posting the hide task at once, after any pending copy is
    * removed. Media with a quality other than 1 only get the system bars hidden. Quality-1 media
    * show the panel sliding from the top, focus the channels button and auto-hide after 5000 ms.
    */
   public final void toggleControls() {
      if (this.hideControlsTask == null) {
         this.hideControlsTask = new PlayerDelayedTask(this, 1);
      }

      boolean infoVisible;
      if (this.infoLayout.getVisibility() == 0) {
         infoVisible = true;
      } else {
         infoVisible = false;
      }

      if (infoVisible) {
         this.mainHandler.removeCallbacks(this.hideControlsTask);
         this.mainHandler.post(this.hideControlsTask);
      } else if (this.media.quality != 1) {
         this.hideSystemUi();
      } else {
         this.infoLayout.setVisibility(View.VISIBLE);
         if (this.media.quality == 1) {
            this.infoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_top));
            View channelsButton = this.channelsButton;
            if (channelsButton != null) {
               channelsButton.requestFocus();
            }
         } else {
            this.playerView.showController(this.playerView.shouldShowControllerIndefinitely());
            this.infoLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down));
         }

         this.mainHandler.removeCallbacks(this.hideControlsTask);
         this.mainHandler.postDelayed(this.hideControlsTask, 5000L);
      }

   }

   /**
    * The single-argument callback also routes into handlePipMode.
    */
   @Override
   public final void onPictureInPictureModeChanged(boolean inPictureInPicture) {
      super.onPictureInPictureModeChanged(inPictureInPicture);
      this.handlePipMode(inPictureInPicture);
   }
}
