package live.plpro;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g1_2;

import appcompat.CompatActionBar;
import appcompat.CompatActivity;
import appcompat.CompatAlertDialog;
import appcompat.CompatAlertDialogBuilder;
import appcompat.DeviceListAdapter;

import app.browse.StreamListAdapter;
import app.browse.TabsPagerAdapter;

import castkit.CastContextBridge;
import castkit.CastContextProxy;
import castkit.CastMenuHelper;
import castkit.CastSessionHandle;
import castkit.CastStateListenerStub;
import castkit.OverlayBuilder;
import castkit.SharedCastContext;

import checks.Guard;

import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.cast.z_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import compat.HtmlFormatter;
import compat.IndexedCallback;

import config.Config;

import contract.StartForResultContract;

import app.ads.AdManager;
import app.ads.ContentCategory;
import app.ads.StartupHelper;
import app.ads.TvStreamsViewModel;
import app.ads.VideoPlayerManager;

import db.FavoritesDb;

import dialogs.AlertDialogBuilder;

import app.dispatch.MultiRoleDispatcher;

import dlna.DlnaController;
import dlna.DlnaTask;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import ipc.RemoteProxy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;

import app.listeners.DialogDismissListener;
import app.listeners.DrawerToggleListener;
import app.listeners.ExitDialogListener;
import app.listeners.MainActivityCallback;
import app.listeners.MainActivityCallbacks;
import app.listeners.MainDialogActionListener;
import app.listeners.MainDialogClickListener;
import app.listeners.MainLayoutListener;
import app.listeners.MainNavigationClickListener;
import app.listeners.MainResultCallback;
import app.listeners.MainStartupTask;
import app.listeners.MainViewClickListener;
import app.listeners.NoOpDragListener;

import live.plpro.util.AppUtil;

import app.media.Bookmark;
import app.media.Stream;

import kc.HttpRequest;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesUtil;
import playservices.PlayServicesVersion;

import live.plpro.response.ResultHandler;

import app.screens.ChannelFragment;
import screens.MediaListFragment;
import app.screens.MediaType;
import app.screens.MoviesFragment;
import screens.RestartFragment;
import app.screens.SeriesFragment;
import app.screens.TvFragment;
import screens.WelcomeFragment;

import search.RewardCallback;

import security.SecurityProviderUpdater;

import settings.AppSettings;

import app.tv.ui.TvHomeFragment;
import app.tv.ui.TvLiveFragment;

import ui.WindowHelper;

public class MainActivity extends CompatActivity {

    public Toolbar toolbar;
    public boolean exitPending = false;
    public SmoothProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public MenuItem dlnaMenuItem;
    public Bookmark selectedList;
    public boolean mainListEnabled = false;
    public MainActivityCallbacks castListener;
    public AppSettings castStateListener;
    public BottomNavigationView bottomBar;
    public static ActivityResultLauncher listasLauncher;
    public static ActivityResultLauncher pickerLauncher;
    public MenuItem vistaMenuItem;
    public ExecutorService executor;
    public SharedCastContext castContext;
    public CastSessionHandle castSession;
    public MenuItem mediaRouteItem;

    // Static fields
    public static String accentColorHex = "#2b90d9";
    public static int notificationType;
    public static boolean searchByName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single worker shared by both SharedCastContext.obtain calls, here and in onResume.
        executor = Executors.newSingleThreadExecutor();
        int orientation = getResources().getConfiguration().orientation;
        // Failures here are only printed; startup continues either way.
        try {
            SecurityProviderUpdater.installIfNeeded(this.getApplicationContext());
            SSLContext sslContext_ = SSLContext.getInstance("TLSv1.2");
            sslContext_.init(null, null, null);
            sslContext_.createSSLEngine();
        } catch (Exception e_) {
            e_.printStackTrace();
        }
        try {
            PlayServicesAvailability apiAvailability = PlayServicesAvailability.instance;
            Context applicationContext = this;
            int play_services = apiAvailability.checkAvailability(applicationContext, PlayServicesVersion.versionCode);
            boolean activate;
            // 0 means Play Services are available.
            if (play_services != 0) {
                AtomicBoolean atomicBoolean = PlayServicesUtil.availabilityNotificationCanceled;
                // missing, update required, disabled or invalid: the user can resolve these
                boolean resolvable = play_services == 1
                        || play_services == 2
                        || play_services == 3
                        || play_services == 9;
                if (resolvable) {
                    apiAvailability.requestAvailability(this)
                            .addCompletionListener(new MainResultCallback(this, play_services));
                    activate = false;
                } else {
                    // finish() does not return from onCreate; the rest of this method still runs.
                    finish();
                    activate = false;
                }
            } else {
                activate = true;
            }
            u5_2.castAvailable = activate;
        } catch (Exception e_) {
            e_.printStackTrace();
        }
        // Offline, only the notice is shown. No layout is inflated and none of the setup below
        // runs.
        if (StartupHelper.isOffline(this)) {
            CompatAlertDialogBuilder dialogBuilder_ = new CompatAlertDialogBuilder(this);
            dialogBuilder_.setPositiveLabel("Ok", new MainDialogClickListener(this, 0));
            dialogBuilder_.params.dialogText = dialogBuilder_.params.context.getText(R.string.internet_needed);
            dialogBuilder_.create().show();
        } else {
            u5_2.castAvailable = true;
            AppUtil.active = true;
            u5_2.a_7 = App.instance.getPrefs().getBoolean("ok", false);
            // UI mode type 4 is UI_MODE_TYPE_TELEVISION. Only a non-TV device without the live_tv
            // or leanback features that has a touchscreen or telephony gets deviceType 1, unless
            // the "forceTvMode" preference applies. Every other device gets 2.
            if (((UiModeManager) App.instance.getSystemService("uimode")).getCurrentModeType() != 4
                    && !App.instance.getPackageManager().hasSystemFeature("android.software.live_tv")
                    && !App.instance.getPackageManager().hasSystemFeature("android.software.leanback")
                    && (App.instance.getPackageManager().hasSystemFeature("android.hardware.touchscreen")
                    || App.instance.getPackageManager().hasSystemFeature("android.hardware.telephony"))) {
                if (App.instance.getPrefs().getBoolean("forceTvMode", false)) {
                    Config.forceTvMode = true;
                    Config.deviceType = 2;
                } else {
                    Config.deviceType = 1;
                }
            } else {
                Config.deviceType = 2;
            }
            Config.contentCategory = ContentCategory.TV;
            // "lista", or a missing "modo", gives view mode 1; any other stored value gives 2.
            Config.viewMode = Objects.equals(
                    App.instance.getPrefs().getString("modo", "lista"), "lista") ? 1 : 2;
            TypedValue typedValue = new TypedValue();
            App.instance.getApplicationContext().getTheme()
                    .resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            Color.argb(200, Color.red(typedValue.data),
                    Color.green(typedValue.data), Color.blue(typedValue.data));
            // uuid
            u5_2.deviceId = App.instance.getPrefs().getString("uuid", "");
            if (u5_2.deviceId.isEmpty()) {
                u5_2.deviceId = UUID.randomUUID().toString();
                // A random UUID string is always 36 characters, so this keeps its last 12, the
                // final hex group. For example "123e4567-e89b-12d3-a456-426614174000" is stored as
                // "426614174000".
                if (u5_2.deviceId.length() > 24) {
                    u5_2.deviceId = u5_2.deviceId.substring(24);
                }
                App.instance.getPrefs().edit().putString("uuid", u5_2.deviceId).apply();
            }
            // device id
            AppUtil.token = Settings.Secure.getString(
                    App.instance.getContentResolver(), "android_id");
            p1_2.p(App.instance.currentActivity);
            byte[] encodedHash_ = new byte[]{0};
            String playdata_ = new String(encodedHash_, StandardCharsets.UTF_8);
            u5_2.playerUserAgent = App.instance.getApplicationContext().getString(R.string.player_agent);
            u5_2.contentStore = new TvStreamsViewModel();
            p1_2.t(this);
            String tema_ = resolveTheme();
            if (Config.isTvMode()) {
                // Window features must be requested before setContentView. TV mode has no title,
                // is fullscreen (1024 is FLAG_FULLSCREEN) and is locked to landscape (0).
                supportRequestWindowFeature(1);
                getWindow().setFlags(1024, 1024);
                setRequestedOrientation(0);
                u5_2.applyTheme(tema_, this, false);
                setContentView(R.layout.app_bar_main);
                View coordinatorLayout = findViewById(R.id.coordinator);
                if (coordinatorLayout != null) {
                    coordinatorLayout.setBackgroundColor(0xFF000000);
                }
            } else {
                u5_2.applyTheme(tema_, this, false);
                setContentView(R.layout.activity_main);
            }
            this.progressBar = findViewById(R.id.progressBar);
            this.toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(this.toolbar);
            this.toolbar.setTitle("");
            if (Config.isTvMode() && getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            // registerForActivityResult must run before the activity reaches STARTED, so both
            // launchers are registered here. They are static so chooseStartScreen can launch
            // through them, and each new MainActivity replaces them.
            listasLauncher = this.registerForActivityResult(
                    new StartForResultContract(), new MainActivityCallbacks(this, 0));

            pickerLauncher = this.registerForActivityResult(
                    new StartForResultContract(), new MainActivityCallbacks(this, 1));

            StartAppAd.disableSplash();
            StartAppSDK.enableReturnAds(false);
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            // The consent flag is written once, so later starts skip setUserConsent.
            if (!App.instance.getPrefs().getBoolean("startapp_consent", false)) {
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
                App.instance.getPrefs().edit().putBoolean("startapp_consent", true).apply();
            }

            // Cast is set up only outside TV mode. If setup fails, castContext stays null and
            // onResume and onPause skip all cast work.
            if (!Config.isTvMode()) {
                try {
                    castStateListener = new AppSettings(this);
                    castListener = new MainActivityCallbacks(this, 4);
                    castContext = (SharedCastContext) SharedCastContext.obtain(this, executor).getResult();
                    u5_2.castAvailable = true;
                } catch (Exception e_) {
                    e_.printStackTrace();
                }
            }
            // Restores the category saved in onSaveInstanceState, overriding the TV default set
            // above.
            if (savedInstanceState != null && savedInstanceState.containsKey("fragment")) {
                Config.contentCategory = (ContentCategory) savedInstanceState.get("fragment");
            }
            Uri incomingData = this.getIntent().getData();
            if (incomingData != null) {
                String url_ = incomingData.toString();
                Set<String> savedUrls_ = App.instance.getPrefs().getStringSet("urls", null);
                String urlClean_ = url_.replace("http://", "").replace("https://", "");
                boolean matchedUrl_ = false;
                if (savedUrls_ != null) {
                    for (String url2_ : savedUrls_) {
                        if (url_.equalsIgnoreCase(url2_) || urlClean_.equals(url2_)) {
                            matchedUrl_ = true;
                            break;
                        }
                    }
                }
                // A known URI activates the main list at once. An unknown one goes to
                // ListasActivity to be added, and its result arrives at
                // MainActivityCallbacks(this, 0).
                if (matchedUrl_) {
                    App.instance.getPrefs().edit()
                            .putBoolean("ok", true)
                            .putBoolean("listaPrincipal", true).apply();
                    setMainListEnabled(true);
                } else {
                    Intent addListIntent_ = new Intent(this, ListasActivity.class);
                    addListIntent_.putExtra("agregar", true);
                    addListIntent_.putExtra("url", incomingData.toString());
                    listasLauncher.launch(addListIntent_);
                }
            }
            Bundle extras_ = this.getIntent().getExtras();
            boolean handledMsg_ = false;
            // Only the first of msg_1 to msg_5 found is handled. msg_1 to msg_3 only set
            // notificationType, which chooseStartScreen reads later.
            if (extras_ != null) {
                // Push data pairs arrive as text; the screens read the ids of msg_1 to msg_3 as ints.
                for (String key_ : new String[]{"msg_1", "msg_2", "msg_3"}) {
                    Object id_ = extras_.get(key_);
                    if (id_ instanceof String && ((String) id_).matches("\\d{1,9}")) {
                        getIntent().putExtra(key_, Integer.parseInt((String) id_));
                    }
                }
                if (extras_.containsKey("msg_1")) {
                    notificationType = 1;
                    handledMsg_ = true;
                } else if (extras_.containsKey("msg_2")) {
                    notificationType = 2;
                    handledMsg_ = true;
                } else if (extras_.containsKey("msg_3")) {
                    notificationType = 3;
                    handledMsg_ = true;
                } else if (extras_.containsKey("msg_4")) {
                    handledMsg_ = true;
                    // The msg_4 dialog appears only when "ok" is set or the "notok" extra is
                    // present. The title defaults to R.string.attention and the message to empty
                    // text parsed as HTML.
                    if (App.instance.getPrefs().getBoolean("ok", false)
                            || extras_.containsKey("notok")) {
                        String dialogTitle_ = extras_.containsKey("title")
                                ? extras_.getString("title") : this.getString(R.string.attention);
                        String dialogMsg_ = extras_.containsKey("msg")
                                ? extras_.getString("msg") : "";
                        CompatAlertDialogBuilder dialog_ = new CompatAlertDialogBuilder(this);
                        dialog_.setPositiveLabel("Ok", new DialogDismissListener(3));
                        dialog_.setTitle(dialogTitle_);
                        if (Build.VERSION.SDK_INT >= 24) {
                            dialog_.setMessageText(HtmlFormatter.fromHtml(dialogMsg_));
                        } else {
                            dialog_.setMessageText(Html.fromHtml(dialogMsg_));
                        }
                        CompatAlertDialog dialogObj_ = dialog_.create();
                        if (extras_.containsKey("btn")) {
                            String btnLabel_ = extras_.getString("btn");
                            Bundle extrasCapture_ = extras_;
                            CompatAlertDialog dialogCapture_ = dialogObj_;
                            dialogObj_.controller.setButton(-1, btnLabel_,
                                    new MainDialogActionListener(this, extrasCapture_, dialogCapture_, 0));
                        }
                        if (extras_.containsKey("btn2")) {
                            String btn2Label_ = extras_.getString("btn2");
                            Bundle extrasCapture2_ = extras_;
                            CompatAlertDialog dialogCapture2_ = dialogObj_;
                            dialogObj_.controller.setButton(-2, btn2Label_,
                                    new MainDialogActionListener(this, extrasCapture2_, dialogCapture2_, 1));
                        }
                        dialogObj_.show();
                    }
                } else if (extras_.containsKey("msg_5")) {
                    handledMsg_ = true;
                    CompatAlertDialogBuilder adBuilder_ = new CompatAlertDialogBuilder(this);
                    adBuilder_.setPositiveLabel("Ok", new DialogDismissListener(4));
                    adBuilder_.setTitle("Ayudanos");
                    adBuilder_.setMessageText("Puedes ayudarnos mirando un anuncio, gracias por tu colaboracion.");
                    adBuilder_.setPositiveLabel("Quiero Ayudar", new MainDialogClickListener(this, 1));
                    adBuilder_.setNegativeLabel("No", new DialogDismissListener(5));
                    adBuilder_.create().show();
                }
                // Logged for every recognised message, including a msg_4 whose dialog was not
                // shown.
                if (handledMsg_) {
                    Bundle notifBundle_ = new Bundle();
                    notifBundle_.putString("item_name", "Recibida");
                    notifBundle_.putString("item_category", "Notificaciones");
                    FirebaseAnalytics.getInstance(this).a(notifBundle_, "select_content");
                }
            }
            this.drawerLayout = findViewById(R.id.drawer_layout);
            if (this.drawerLayout != null) {
                DrawerToggleListener mDrawerToggle = new DrawerToggleListener(
                        this, this.drawerLayout, toolbar);
                // The toggle is added to a_9 by hand, creating the list on first use.
                if (this.drawerLayout.a_9 == null) {
                    this.drawerLayout.a_9 = new ArrayList<>();
                }
                this.drawerLayout.a_9.add(mDrawerToggle);
                DrawerLayout drawerLayout_ = mDrawerToggle.drawerLayout;
                // Indicator position and description follow n(): 1.0 with closeResId, otherwise
                // 0.0 with openResId.
                if (drawerLayout_.n()) {
                    mDrawerToggle.setPosition(1.0f);
                } else {
                    mDrawerToggle.setPosition(0.0f);
                }
                int res_ = drawerLayout_.n()
                        ? mDrawerToggle.closeResId : mDrawerToggle.openResId;
                if (!mDrawerToggle.toggleActive && !mDrawerToggle.drawerToggleDelegate.isNavigationVisible()) {
                    mDrawerToggle.toggleActive = true;
                }
                mDrawerToggle.drawerToggleDelegate.setActionBarUpIndicator(
                        mDrawerToggle.drawerArrowDrawable, res_);
                this.drawerLayout.setOnDragListener(new NoOpDragListener());
                NavigationView navigationView_ = findViewById(R.id.nav_view);
                TextView versionText_ = navigationView_.a_10.a_10.getChildAt(0)
                        .findViewById(R.id.version);
                versionText_.setText(String.format("v%s", "3.5.1"));
                navigationView_.setNavigationItemSelectedListener(
                        new MainActivityCallbacks(this, 7));
            }
            // Created once per process with the application context. The callback and headers are
            // reset on every onCreate.
            if (VideoPlayerManager.instance == null) {
                VideoPlayerManager.instance =
                        new VideoPlayerManager(App.instance.getApplicationContext());
            }
            VideoPlayerManager playerManager_ = VideoPlayerManager.instance;
            playerManager_.mediaCallback = null;
            playerManager_.requestHeaders = new HashMap<>();

            // u5_2.a_7 holds the "ok" preference read above. Activated users go through
            // verifyProAccount; others send "app/s1" with a timeout of 5.
            if (u5_2.a_7) {
                this.verifyProAccount();
            } else {
                TvStreamsViewModel streamsVm_ = u5_2.contentStore;
                MainActivityCallback mainCallback_ = new MainActivityCallback(this, 0);
                streamsVm_.getClass();
                HashMap<String, String> params_ = new HashMap<>();
                HttpRequest httpRequest_ = new HttpRequest("app/s1",
                        new IndexedCallback(mainCallback_, 7));
                httpRequest_.timeout = 5;
                httpRequest_.params = params_;
                httpRequest_.send();
            }
            this.bottomBar = findViewById(R.id.bottomBar);
            if (Config.isTvMode()) {
                // 8 is View.GONE; the item listener is still attached in TV mode.
                this.bottomBar.setVisibility(8);
            }
            this.bottomBar.setOnItemSelectedListener(new MainActivityCallbacks(this, 5));
            View castMiniController_ = findViewById(R.id.castMiniController);
            castMiniController_.getViewTreeObserver().addOnGlobalLayoutListener(
                    new MainLayoutListener(this, castMiniController_));
            FloatingActionButton fabBtn_ = findViewById(R.id.fab);
            if (fabBtn_ != null) {
                boolean isActivated_ = App.instance.getPrefs().getBoolean("ok", false);
                if (isActivated_) {
                    fabBtn_.d(true);
                } else {
                    fabBtn_.setOnClickListener(new MainNavigationClickListener(this, 0));
                }
            }
            FloatingActionButton fabBtn2_ = findViewById(R.id.fab);
            if (fabBtn2_ != null) {
                boolean isActivated2_ = App.instance.getPrefs().getBoolean("ok", false);
                if (isActivated2_) {
                    fabBtn2_.d(true);
                } else {
                    fabBtn2_.setOnClickListener(new MainNavigationClickListener(this, 1));
                }
            }
            try {
                // getExternalFilesDir can return null when shared storage is unavailable. Any
                // exception here is ignored so a leftover update file never blocks startup.
                File apkFile_ = new File(this.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + "/plpro_update.apk");
                if (apkFile_.exists()) {
                    apkFile_.delete();
                }
            } catch (Exception e_) {
            }
            // cleanup old ad flags
            String todayDate_ = new SimpleDateFormat("d", Locale.US).format(new Date());
            // The "d" pattern yields the unpadded day of month, 1 to 31, so the loop below visits
            // every possible key. On the 7th, adToday_1 to adToday_6 and adToday_8 to adToday_31
            // are removed and adToday_7 is kept.
            int todayIndex_ = Integer.parseInt(todayDate_);
            SharedPreferences prefsCleanup_ = App.instance.getPrefs();
            int dayIdx_ = 1;
            while (dayIdx_ < 32) {
                if (dayIdx_ != todayIndex_ && prefsCleanup_.contains("adToday_" + dayIdx_)) {
                    prefsCleanup_.edit().remove("adToday_" + dayIdx_).apply();
                }
                dayIdx_++;
            }
            if (App.instance.getPrefs().getBoolean("showAdOnOpen", false)) {
                // The flag is removed before the ad is shown, so the ad appears on a single start.
                App.instance.getPrefs().edit().remove("showAdOnOpen").apply();
                AdManager.showUnityAd(this, "Player_Ad2", null, false);
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        long holdDuration_ = event.getEventTime() - event.getDownTime();
        // A key held longer than 500 ms counts as a long press. While a TvLiveFragment sits under
        // "TVFRAG", a long ENTER or DPAD_CENTER is consumed here and any other long key returns
        // false before the shortcuts below run.
        if (holdDuration_ > 500) {
            Fragment tvFrag_ = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
            if (tvFrag_ instanceof TvLiveFragment) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // long press switches to the next server of the current stream
                    TvLiveFragment tvFragment_ = (TvLiveFragment) tvFrag_;
                    Stream stream_ = tvFragment_.currentSource;
                    // Nothing plays yet, or an M3U stream without a server list.
                    if (stream_ == null || stream_.servers == null) {
                        return true;
                    }
                    // The index wraps to 0 once it reaches the server count; with 3 servers, index
                    // 2 becomes 0.
                    stream_.currentIndex++;
                    if (stream_.currentIndex >= stream_.servers.size()) {
                        stream_.currentIndex = 0;
                    }
                    int serverIdx_ = tvFragment_.currentSource.currentIndex;
                    VideoPlayerManager.getInstance().playMedia(tvFragment_.currentSource, 1);
                    return true;
                }
                return false;
            }
        } else if (event.getRepeatCount() > 0) {
            return false;
        }
        // Digits 1 to 5 go to TvLiveFragment first in any mode. In TV mode with that fragment
        // shown, keys 1 to 3 never reach the tab shortcuts below.
        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_5) {
            Fragment tvFrag2_ = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
            if (tvFrag2_ instanceof TvLiveFragment) {
                return ((TvLiveFragment) tvFrag2_).handleKeyEvent(keyCode);
            }
        }
        if (Config.isTvMode()) {
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_CHANNEL_UP
                    || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // "TVFRAG" is the tag set in showTvFragment. Only a TvLiveFragment under it
                // receives the D-pad and channel keys.
                Fragment tvFrag2_ = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
                if (tvFrag2_ instanceof TvLiveFragment) {
                    boolean v_ = tvFrag2_.isVisible();
                    boolean r_ = tvFrag2_.isResumed();
                    boolean d_ = tvFrag2_.isDetached();
                    return ((TvLiveFragment) tvFrag2_).handleKeyEvent(keyCode);
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == 138
                    || keyCode == 256
                    || keyCode == 257) {
                bottomBar.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_1
                    || keyCode == KeyEvent.KEYCODE_PROG_RED) {
                // Tab shortcuts act only while TvHomeFragment.isResumed is set.
                if (TvHomeFragment.isResumed) {
                    bottomBar.setSelectedItemId(R.id.menutab1);
                    this.showTvFragment();
                }
            } else if (keyCode == KeyEvent.KEYCODE_2
                    || keyCode == KeyEvent.KEYCODE_PROG_GREEN) {
                if (TvHomeFragment.isResumed) {
                    bottomBar.setSelectedItemId(R.id.menutab2);
                    this.showMovies();
                }
            } else if (keyCode == KeyEvent.KEYCODE_3
                    || keyCode == KeyEvent.KEYCODE_PROG_YELLOW) {
                if (TvHomeFragment.isResumed) {
                    bottomBar.setSelectedItemId(R.id.menutab3);
                    this.showSeries();
                }
            }
        } else {
            if (Config.contentCategory == ContentCategory.TV) {
                // KEYCODE_1 through KEYCODE_9 lie strictly between KEYCODE_0 and KEYCODE_STAR, and
                // tabIdx maps them to 0 to 8. For example, KEYCODE_3 selects tab 2, and a key past
                // getTabCount() is ignored.
                if (keyCode > KeyEvent.KEYCODE_0 && keyCode < KeyEvent.KEYCODE_STAR) {
                    int tabIdx_ = keyCode - KeyEvent.KEYCODE_1;
                    TabsPagerAdapter tabsAdapter_ = TabsPagerAdapter.instance;
                    if (tabsAdapter_ != null && tabsAdapter_.a() > tabIdx_) {
                        TabsPagerAdapter.instance.viewPager.setCurrentItem(tabIdx_);
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.main, menu);
        // The cast button is built only when u5_2.castAvailable is set.
        if (u5_2.castAvailable) {
            this.mediaRouteItem = CastMenuHelper.setUpCastButton(this.getApplicationContext(), menu);
            this.showCastButton();
        }
        // The DLNA item starts hidden. DlnaController receives the item, the DLNAView layout and
        // the device callback.
        dlnaMenuItem = menu.findItem(R.id.action_dlna);
        dlnaMenuItem.setVisible(false);
        DlnaController.getInstance().setMenuItem(dlnaMenuItem);
        DlnaController.getInstance().layout = (ConstraintLayout) findViewById(R.id.DLNAView);
        DlnaController.getInstance().player = new MainActivityCallbacks(this, 2);
        DlnaController dlnaCtrl_ = DlnaController.getInstance();
        // Discovery runs only in phone mode and only when no run is busy. The device list is
        // cleared before the two discovery threads start.
        if (!Config.isTvMode()) {
            if (!dlnaCtrl_.busy) {
                dlnaCtrl_.busy = true;
                dlnaCtrl_.devices.clear();
                new Thread(new DlnaTask(dlnaCtrl_, 3)).start();
                new Thread(new DlnaTask(dlnaCtrl_, 2)).start();
            }
        }
        this.vistaMenuItem = menu.findItem(R.id.action_vista);
        // The view item shows the mode it switches to, so list mode (1) offers "Grid".
        if (Config.viewMode == 1) {
            menu.findItem(R.id.action_vista).setIcon(R.drawable.view_table).setTitle("Grid");
        }
        MenuItem searchItem_ = menu.findItem(R.id.action_search);
        SearchView searchView_ = (SearchView) searchItem_.getActionView();
        searchView_.setQueryHint("Buscar");
        OverlayBuilder overlayBuilder_ = new OverlayBuilder(this, searchItem_);
        overlayBuilder_.titleText = "Tienes un dispositivo disponible para enviar videos";
        overlayBuilder_.overlayColor = ((Activity) overlayBuilder_.activity).getResources()
                .getColor(R.color.colorPrimary);
        overlayBuilder_.dismissListener = new MainActivityCallbacks(this, 3);
        c5_2.a(r1_2.INSTRUCTIONS_VIEW);
        new com.google.android.gms.internal.cast.j_2(overlayBuilder_);
        ImageView closeButton_ = searchView_.findViewById(R.id.search_close_btn);
        closeButton_.setOnClickListener(new MainViewClickListener(
                this, searchView_, searchItem_, 0));
        searchView_.setOnQueryTextListener(new RewardCallback(this));
        searchView_.setOnCloseListener(new MultiRoleDispatcher(14));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toggles between modes 1 and 2, then redraws the current category. A selected list is
        // rebuilt, the main list only has its ChannelFragment span counts updated, and with
        // neither the welcome screen is shown.
        if (id == R.id.action_vista) {
            if (Config.viewMode == 2) {
                item.setTitle("Grid").setIcon(R.drawable.view_table);
                Config.setViewMode(1);
            } else {
                item.setTitle("List").setIcon(R.drawable.view_list);
                Config.setViewMode(2);
            }
            if (Config.contentCategory == ContentCategory.TV) {
                Bookmark currentList_ = this.selectedList;
                if (currentList_ != null) {
                    this.showTvChannels(currentList_);
                } else {
                    if (mainListEnabled) {
                        List<Fragment> fragments_ = this.getSupportFragmentManager().getFragments();
                        for (Fragment frag_ : fragments_) {
                            if (frag_ instanceof TvFragment) {
                                List<Fragment> children_ = ((TvFragment) frag_)
                                        .getChildFragmentManager().getFragments();
                                for (Fragment child_ : children_) {
                                    String tag_ = child_.toString();
                                    if (child_ instanceof ChannelFragment) {
                                        ((ChannelFragment) child_).updateSpanCount();
                                    }
                                }
                            }
                        }
                    } else {
                        this.showWelcome();
                    }
                }
            } else if (Config.contentCategory == ContentCategory.MOVIE) {
                List<Fragment> fragments2_ = this.getSupportFragmentManager().getFragments();
                for (Fragment frag_ : fragments2_) {
                    String tag_ = frag_.toString();
                    if (frag_ instanceof MoviesFragment) {
                        ((MoviesFragment) frag_).populateRows();
                        ((MoviesFragment) frag_).populateSections();
                    }
                }
            } else {
                List<Fragment> fragments2_ = this.getSupportFragmentManager().getFragments();
                for (Fragment frag_ : fragments2_) {
                    String tag_ = frag_.toString();
                    if (frag_ instanceof SeriesFragment) {
                        ((SeriesFragment) frag_).populateRows();
                    }
                }
            }
        }
        if (id == R.id.action_dlna) {
            DlnaController ctrl_ = DlnaController.getInstance();
            Activity currentActivity_ = App.instance.currentActivity;
            if (currentActivity_ != null) {
                // Device selection is refused while a cast session is connected.
                if (AppSettings.castConnected) {
                    AlertDialogBuilder errorBuilder_ = new AlertDialogBuilder(
                            currentActivity_, R.style.BlackDialog).setTitle("Error");
                    ((CompatAlertDialogBuilder) errorBuilder_).params.messageText =
                            "Necesitas desconectar primero de chromecast";
                    errorBuilder_.setPositiveButton(R.string.ok, new DialogDismissListener(13)).showDialog();
                } else {
                    DeviceListAdapter deviceAdapter_ = new DeviceListAdapter(
                            App.instance.currentActivity, ctrl_.devices);
                    AlertDialogBuilder deviceBuilder_ = new AlertDialogBuilder(
                            App.instance.currentActivity, R.style.BlackDialog);
                    deviceBuilder_.setTitleRes(R.string.dlna_select_device);
                    deviceBuilder_.setAdapter(deviceAdapter_, new DialogDismissListener(11));
                    AlertDialogBuilder cancelBuilder_ = deviceBuilder_.setNegativeButton(
                            R.string.cancel, new DialogDismissListener(12));
                    // Disconnect is offered only when a device is already selected.
                    if (ctrl_.device != null) {
                        cancelBuilder_.setPositiveButton(R.string.disconnect,
                                new ExitDialogListener(ctrl_, 2));
                    }
                    Dialog deviceDialog_ = cancelBuilder_.create();
                    deviceDialog_.show();
                    // The item callback is attached after show() and keeps the dialog.
                    deviceAdapter_.onItemChosen = new IndexedCallback(deviceDialog_, 6);
                }
            }
        }
        // Every item, handled or not, is passed on to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DlnaController dlnaCtrl_ = DlnaController.getInstance();
        // Discovery still marked busy from onCreateOptionsMenu is resumed with task 2. autoPlay
        // keeps this to one thread per start until onStop clears it.
        if (dlnaCtrl_.busy && !dlnaCtrl_.autoPlay) {
            dlnaCtrl_.autoPlay = true;
            new Thread(new DlnaTask(dlnaCtrl_, 2)).start();
        }
        if (this.dlnaMenuItem != null) {
            DlnaController.getInstance().setMenuItem(this.dlnaMenuItem);
        }
    }

    @Override
    public final void onStop() {
        // The controller is left with no autoPlay and no menu item of a stopped activity; onStart
        // sets both again.
        DlnaController.getInstance().autoPlay = false;
        DlnaController.getInstance().setMenuItem(null);
        // Only during a configuration change, each fragment is passed through its own transaction.
        // Any exception is swallowed so super.onStop() still runs.
        if (this.isChangingConfigurations()) {
            try {
                List<Fragment> fragments_ = this.getSupportFragmentManager().getFragments();
                for (Fragment frag_ : fragments_) {
                    FragmentManager fm_ = this.getSupportFragmentManager();
                    BackStackRecord tx_ = new BackStackRecord(fm_);
                    tx_.n(frag_);
                    tx_.i();
                }
            } catch (Exception e_) {
            }
        }
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String cat_ = String.valueOf(Config.contentCategory);
        // Read back under the same "fragment" key in onCreate.
        outState.putSerializable("fragment", Config.contentCategory);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedCastContext castContext_ = this.castContext;
        if (castContext_ != null) {
            MainActivityCallbacks stateListener_ = this.castListener;
            Guard.ensureMainThread("Must be called from the main thread.");
            Guard.ensureNotNull(stateListener_);
            CastContextBridge bridge_ = castContext_.castBridge;
            // registers the cast state listener with the remote cast context
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                RemoteProxy remote_ = bridge_.remote;
                CastStateListenerStub stub_ = new CastStateListenerStub(stateListener_);
                Parcel parcel_ = remote_.obtainData();
                z_2.d(parcel_, stub_);
                remote_.transactOneWay(parcel_, 4);
            } catch (RemoteException e_) {
                Object[] logArgs_ = {"addCastStateListener", CastContextProxy.class.getSimpleName()};
                CastContextBridge.logger.log("Unable to call %s on %s.", logArgs_);
            }
            // Added on every resume and removed in onPause.
            this.castContext.getSessionManager().addSessionListener(castStateListener);
            // Only the first resume with a cast context fetches the current session; later resumes
            // keep it.
            if (this.castSession == null) {
                SharedCastContext ctx_ = (SharedCastContext) SharedCastContext.obtain(this, executor).getResult();
                CastSessionHandle session_ = ctx_.getSessionManager().getCurrentSession();
                this.castSession = session_;
            }
        }
    }

    @Override
    public final void onPause() {
        if (u5_2.castAvailable && this.castContext != null) {
            this.castContext.getSessionManager().removeSessionListener(castStateListener);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The static adapters are dropped so none of them outlive this activity.
        if (TabsPagerAdapter.instance != null) {
            TabsPagerAdapter.instance = null;
        }
        StreamListAdapter.getInstance();
        if (StreamListAdapter.instance != null) {
            StreamListAdapter.instance = null;
        }
        // The seek position is saved only while the player is visible and not in
        // picture-in-picture.
        if (PlayerActivity.visible && !PlayerActivity.inPip) {
            VideoPlayerManager.getInstance().saveSeekPosition();
        }
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While n() reports true, back only calls c() and no navigation happens.
        if (this.drawerLayout != null && this.drawerLayout.n()) {
            this.drawerLayout.c();
        } else {
            String cat_ = String.valueOf(Config.contentCategory);
            if (Config.contentCategory == ContentCategory.TV
                    || Config.contentCategory == ContentCategory.HOME) {
                // exitPending is set only below, after the warning toast. While it is set, a back
                // press finishes the activity; MainStartupTask(this, 0) is posted 2000 ms after it
                // is set.
                if (this.exitPending) {
                    this.finish();
                } else {
                    // In TV mode, back first hides a visible info panel of the live fragment, then
                    // leaves TV for the home screen. Only from HOME does it arm the exit.
                    if (Config.isTvMode()) {
                        if (Config.contentCategory == ContentCategory.TV) {
                            Fragment tvFrag_ = this.getSupportFragmentManager()
                                    .findFragmentByTag("TVFRAG");
                            if (tvFrag_ instanceof TvLiveFragment) {
                                boolean infoVisible_ = ((TvLiveFragment) tvFrag_).infoPanel
                                        .getVisibility() == View.VISIBLE;
                                if (infoVisible_) {
                                    ((TvLiveFragment) tvFrag_).hideInfo();
                                    return;
                                }
                            }
                        }
                        if (Config.contentCategory != ContentCategory.HOME) {
                            this.showHomeFragment();
                            return;
                        }
                    }
                    this.exitPending = true;
                    Toast.makeText(this, this.getString(R.string.warning_exit), 0).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new MainStartupTask(this, 0), 2000);
                }
            } else {
                // Outside TV and HOME, back returns to the list the current fragment belongs to.
                // Without the main list it does nothing.
                if (this.mainListEnabled) {
                    if (Config.isTvMode()) {
                        this.showHomeFragment();
                    } else {
                        Fragment current_ = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        if (!(current_ instanceof MediaListFragment)) {
                            this.showTvFragment();
                        } else if (((MediaListFragment) current_).mediaType == MediaType.MOVIE) {
                            this.showMovies();
                        } else {
                            this.showSeries();
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabling reveals menu1 to menu3 in phone mode. Disabling only clears the flag and leaves the
     * items as they are.
     */
    public final void setMainListEnabled(boolean enabled) {
        this.mainListEnabled = enabled;
        if (mainListEnabled && !Config.isTvMode()) {
            try {
                NavigationView navView_ = findViewById(R.id.nav_view);
                Menu navMenu_ = navView_.getMenu();
                navMenu_.findItem(R.id.menu1).setVisible(true);
                navMenu_.findItem(R.id.menu2).setVisible(true);
                navMenu_.findItem(R.id.menu3).setVisible(true);
            } catch (Exception e_) {
                e_.printStackTrace();
            }
        }
    }

    /**
     * Picks the first screen. The first enabled list that isSaved() reports false opens its
     * channels. Next, the "listaPrincipal" flag opens the main list, where notificationType 2 or 3
     * from a msg_2 or msg_3 extra forces movies or series. Saved lists without a main list open
     * ListasActivity, and with no lists at all the welcome screen is shown.
     */
    public static void chooseStartScreen(MainActivity activity) {
        List<Bookmark> listas_ = FavoritesDb.getInstance(activity).getLists();
        boolean hasUnsaved_ = false;
        for (Bookmark li_ : listas_) {
            if (li_.enabled && !li_.isSaved()) {
                activity.selectedList = li_;
                hasUnsaved_ = true;
                break;
            }
        }
        if (hasUnsaved_) {
            activity.showTvChannels(activity.selectedList);
        } else {
            activity.selectedList = null;
            boolean hasMainList_ = App.instance.getPrefs().getBoolean("listaPrincipal", false);
            if (hasMainList_) {
                activity.setMainListEnabled(true);
                int nt_ = notificationType;
                if (nt_ == 2 || Config.contentCategory == ContentCategory.MOVIE) {
                    activity.showMovies();
                } else if (nt_ == 3 || Config.contentCategory == ContentCategory.SERIE) {
                    activity.showSeries();
                } else if (Config.isTvMode()) {
                    activity.showHomeFragment();
                } else {
                    activity.showTvFragment();
                }
            } else if (listas_.size() > 0) {
                Intent intent_ = new Intent(activity, ListasActivity.class);
                intent_.putExtra("noPredeterminada", true);
                // listasLauncher is the static launcher registered in onCreate, so this relies on
                // an instance having run onCreate.
                listasLauncher.launch(intent_);
            } else {
                activity.showWelcome();
            }
        }
    }

    /**
     * Two-step recovery after a load error. The first call restarts this activity with the
     * "restart" extra. A second failure in the restarted instance sees that extra and shows
     * RestartFragment plus an interstitial instead of restarting again, so failures cannot loop.
     */
    public static void handleRestart(MainActivity activity, boolean useBackupHost) {
        if (activity.getIntent().getBooleanExtra("restart", false)) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                u5_2.hideProgress(activity);
                if (!activity.getSupportFragmentManager().e_3) {
                    FragmentManager fragMgr_ = activity.getSupportFragmentManager();
                    BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
                    fragTx_.e(R.id.content_frame, new RestartFragment(), null);
                    fragTx_.i();
                }
            }
            AdManager.showUnityAd(activity, "Interstitial_Error", null, false);
        } else {
            // StartupHelper fields are static, so the backup host stays in effect for the
            // restarted activity in the same process.
            if (useBackupHost) {
                StartupHelper.baseUrl = "https://portal.mediahub.example/";
                StartupHelper.domain = "mediahub.example";
                StartupHelper.homeUrl = "https://portal.mediahub.example/";
            }
            // getIntent() returns the intent this instance was started with, so the restarted
            // activity sees the same data URI and notification extras and handles them again in
            // onCreate.
            Intent restartIntent_ = activity.getIntent();
            restartIntent_.putExtra("backupUrl", true);
            activity.finish();
            restartIntent_.putExtra("restart", true);
            activity.startActivity(restartIntent_);
        }
    }

    /**
     * TV searches the live StreamListAdapter; movies and series look up the tags set in showMovies
     * and showSeries. HOME and an absent fragment are ignored.
     */
    public static void searchContent(MainActivity activity, String query) {
        ContentCategory category_ = Config.contentCategory;
        if (category_ == ContentCategory.TV) {
            if (StreamListAdapter.getInstance() != null) {
                StreamListAdapter.getInstance().search(query);
            }
        } else if (category_ == ContentCategory.MOVIE) {
            Fragment moviesFrag_ = activity.getSupportFragmentManager().findFragmentByTag("MoviesFragment");
            if (moviesFrag_ instanceof MoviesFragment) {
                ((MoviesFragment) moviesFrag_).search(query);
            }
        } else if (category_ == ContentCategory.SERIE) {
            Fragment seriesFrag_ = activity.getSupportFragmentManager().findFragmentByTag("SeriesFragment");
            if (seriesFrag_ instanceof SeriesFragment) {
                ((SeriesFragment) seriesFrag_).search(query);
            }
        }
    }

    /**
     * The "tema" intent extra wins and is persisted and logged; otherwise the stored value is
     * used. A stored value that is not a String is removed and replaced with "Principal", since
     * getString would throw ClassCastException on it. A missing key takes the same path.
     */
    public final String resolveTheme() {
        String tema_ = getIntent().getStringExtra("tema");
        if (tema_ == null) {
            Object prefValue = App.instance.getPrefs().getAll().get("tema");
            if (prefValue instanceof String) {
                tema_ = App.instance.getPrefs().getString("tema", "Principal");
            } else {
                App.instance.getPrefs().edit().remove("tema").apply();
                App.instance.getPrefs().edit().putString("tema", "Principal").apply();
                tema_ = "Principal";
            }
        } else {
            App.instance.getPrefs().edit().putString("tema", tema_).apply();
            Bundle eventBundle = new Bundle();
            eventBundle.putString("item_name", "Cambio " + tema_);
            eventBundle.putString("item_category", "Temas");
            FirebaseAnalytics.getInstance(this).a(eventBundle, "select_content");
        }
        return tema_;
    }

    public final void showHomeFragment() {
        bottomBar.setVisibility(View.GONE);
        // The category is updated before the e_3 check, so when e_3 is set the state changes but
        // no transaction is built. The other show methods keep the same order.
        Config.contentCategory = ContentCategory.HOME;
        if (getSupportFragmentManager().e_3) {
            return;
        }
        FragmentManager fm_ = this.getSupportFragmentManager();
        BackStackRecord tx_ = new BackStackRecord(fm_);
        tx_.e(R.id.content_frame, new TvHomeFragment(), null);
        tx_.i();
    }

    /**
     * Opens the channels of one list, sets searchByName and titles the action bar with li_.title.
     * selectedList is assigned after the transaction.
     */
    public final void showTvChannels(Bookmark li_) {
        Config.contentCategory = ContentCategory.TV;
        this.exitFullscreen();
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        if (getSupportFragmentManager().e_3) {
            return;
        }
        u5_2.showProgress(this);
        FragmentManager fragMgr_ = getSupportFragmentManager();
        BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
        fragTx_.f();
        TvFragment tvFrag_ = new TvFragment();
        Bundle tvArgs_ = new Bundle();
        tvArgs_.putParcelable("list", li_);
        tvFrag_.setArguments(tvArgs_);
        fragTx_.e(R.id.content_frame, tvFrag_, null);
        fragTx_.i();
        this.selectedList = li_;
        if (this.getSupportActionBar() != null) {
            TextView titleView_ = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitleText(li_.title);
            titleView_.setText(li_.title);
        }
        searchByName = true;
    }

    public final void showMovies() {
        // Without the main list this returns before any bar, menu or category change.
        if (!this.mainListEnabled) {
            return;
        }
        u5_2.hideProgress(this);
        this.bottomBar.setVisibility(View.GONE);
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(false);
        }
        Config.contentCategory = ContentCategory.MOVIE;
        if (this.getSupportFragmentManager().e_3) {
            return;
        }
        if (Config.isTvMode()) {
            FragmentManager fragMgr_ = this.getSupportFragmentManager();
            BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
            fragTx_.f();
            MoviesFragment mvFrag_ = new MoviesFragment();
            fragTx_.e(R.id.content_frame, mvFrag_, "MoviesFragment");
            fragTx_.i();
        } else {
            FragmentManager fragMgr2_ = this.getSupportFragmentManager();
            BackStackRecord fragTx2_ = new BackStackRecord(fragMgr2_);
            fragTx2_.f();
            fragTx2_.e(R.id.content_frame, new MoviesFragment(), "MoviesFragment");
            fragTx2_.i();
        }
        if (this.getSupportActionBar() != null) {
            TextView titleView_ = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitleRes(R.string.movies);
            titleView_.setText(R.string.movies);
        }
        this.enterFullscreen();
    }

    public final void showSeries() {
        if (!this.mainListEnabled) {
            return;
        }
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(false);
        }
        this.bottomBar.setVisibility(View.GONE);
        u5_2.hideProgress(this);
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        Config.contentCategory = ContentCategory.SERIE;
        if (this.getSupportFragmentManager().e_3) {
            return;
        }
        if (Config.isTvMode()) {
            FragmentManager fragMgr_ = this.getSupportFragmentManager();
            BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
            fragTx_.f();
            SeriesFragment sFrag_ = new SeriesFragment();
            fragTx_.e(R.id.content_frame, sFrag_, "SeriesFragment");
            fragTx_.i();
        } else {
            FragmentManager fragMgr2_ = this.getSupportFragmentManager();
            BackStackRecord fragTx2_ = new BackStackRecord(fragMgr2_);
            fragTx2_.f();
            fragTx2_.e(R.id.content_frame, new SeriesFragment(), "SeriesFragment");
            fragTx2_.i();
        }
        this.enterFullscreen();
    }

    public final void showTvFragment() {
        // searchByName is cleared even when the main list is disabled and the method returns
        // early; showTvChannels sets it.
        searchByName = false;
        if (!this.mainListEnabled) {
            return;
        }
        u5_2.showProgress(this);
        if (!Config.isTvMode()) {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.exitFullscreen();
        }
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        Config.contentCategory = ContentCategory.TV;
        if (this.getSupportFragmentManager().e_3) {
            return;
        }
        // An existing "TVFRAG" fragment is reused rather than recreated. A new one gets a fixed
        // Bookmark with id 0: TV mode uses TvLiveFragment and phone mode TvFragment, both tagged
        // "TVFRAG", which onKeyUp and onBackPressed look up.
        Fragment existingFrag_ = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
        FragmentManager fragMgr_ = this.getSupportFragmentManager();
        BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
        fragTx_.f();
        if (existingFrag_ == null) {
            if (Config.isTvMode()) {
                Bookmark li_ = new Bookmark(0, "PL Pro", "PL Pro", true);
                TvLiveFragment lvFrag_ = new TvLiveFragment();
                Bundle lvArgs_ = new Bundle();
                lvArgs_.putParcelable("list", li_);
                lvFrag_.setArguments(lvArgs_);
                fragTx_.e(R.id.content_frame, lvFrag_, "TVFRAG");
            } else {
                Bookmark li_ = new Bookmark(0, "PL Pro", "PL Pro", true);
                TvFragment tvFrag_ = new TvFragment();
                Bundle tvArgs_ = new Bundle();
                tvArgs_.putParcelable("list", li_);
                tvFrag_.setArguments(tvArgs_);
                fragTx_.e(R.id.content_frame, tvFrag_, "TVFRAG");
            }
            fragTx_.i();
        } else if (Build.VERSION.SDK_INT >= 24) {
            // re-attaches the existing fragment and runs the transaction right away
            fragTx_.c(existingFrag_);
            if (fragTx_.a_8) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragTx_.b_5 = false;
            FragmentManager txManager_ = fragTx_.a;
            txManager_.x(fragTx_, true);
            fragTx_.b(new g1_2(existingFrag_, 7));
            if (fragTx_.a_8) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragTx_.b_5 = false;
            txManager_.x(fragTx_, true);
        } else {
            fragTx_.c(existingFrag_);
            fragTx_.b(new g1_2(existingFrag_, 7));
            fragTx_.i();
        }
        if (this.getSupportActionBar() != null) {
            TextView titleView_ = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitleRes(R.string.live_tv);
            titleView_.setText(R.string.live_tv);
        }
    }

    public final void showWelcome() {
        if (this.getSupportFragmentManager().e_3) {
            return;
        }
        u5_2.showProgress(this);
        FragmentManager fragMgr_ = this.getSupportFragmentManager();
        BackStackRecord fragTx_ = new BackStackRecord(fragMgr_);
        fragTx_.e(R.id.content_frame, new WelcomeFragment(), null);
        fragTx_.i();
        if (this.getSupportActionBar() != null) {
            TextView titleView_ = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitleRes(R.string.app_name);
            titleView_.setText(R.string.app_name);
        }
    }

    /**
     * Without a stored "pro_email" the request goes out with no parameters. Otherwise the email,
     * stored user_code and ANDROID_ID are sent, and a failing ANDROID_ID lookup leaves the device
     * field empty.
     */
    public final void verifyProAccount() {
        TvStreamsViewModel streamsVm_ = u5_2.contentStore;
        MainActivityCallback cb_ = new MainActivityCallback(this, 1);
        streamsVm_.getClass();
        String email_ = App.instance.getPrefs().getString("pro_email", "");
        ResultHandler resultHandler_ = new ResultHandler(cb_, 26, email_);
        if (email_.isEmpty()) {
            new HttpRequest("app/s2", resultHandler_).send();
        } else {
            HashMap<String, String> params_ = new HashMap<>();
            String deviceId_ = "";
            try {
                deviceId_ = Settings.Secure.getString(
                        App.instance.getContentResolver(), "android_id");
            } catch (Exception e_) {
            }
            params_.put("email", email_);
            params_.put("code", App.instance.getPrefs().getString("user_code", ""));
            params_.put("device", deviceId_);
            HttpRequest httpReq_ = new HttpRequest("app/s2", resultHandler_);
            httpReq_.params = params_;
            httpReq_.send();
        }
    }

    /**
     * 512 is FLAG_LAYOUT_NO_LIMITS, 0x04000000 FLAG_TRANSLUCENT_STATUS and 0x08000000
     * FLAG_TRANSLUCENT_NAVIGATION. Below API 21 the status bar is made translucent; from 21 that
     * flag is cleared and WindowHelper draws the bar backgrounds.
     */
    public final void enterFullscreen() {
        Window window_ = getWindow();
        window_.setFlags(512, 512);
        if (Build.VERSION.SDK_INT < 21) {
            window_.addFlags(0x04000000);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window_.clearFlags(0x04000000);
            WindowHelper.drawSystemBarBackgrounds(window_);
        }
        window_.addFlags(0x08000000);
        CompatActionBar actionBar_ = getSupportActionBar();
        if (actionBar_ != null) {
            actionBar_.hide();
        }
        View bottomBar_ = this.bottomBar;
        if (bottomBar_ != null) {
            bottomBar_.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes enterFullscreen only when an action bar exists and is hidden. The hidden bar serves
     * as the fullscreen marker, so a second call changes nothing.
     */
    public final void exitFullscreen() {
        boolean isHidden_;
        CompatActionBar actionBar_ = this.getSupportActionBar();
        if (actionBar_ != null && !actionBar_.isShowing()) {
            Window window_ = this.getWindow();
            window_.clearFlags(512);
            window_.clearFlags(0x08000000);
            if (Build.VERSION.SDK_INT < 21) {
                window_.clearFlags(0x04000000);
            }
            actionBar_.show();
            TypedValue typedVal_ = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.colorPrimary, typedVal_, true);
            // isHidden_ only decides whether to recolor. From API 21 the status bar gets
            // colorPrimary, and it is left alone when the attribute resolves to 0.
            if (typedVal_.data == 0) {
                isHidden_ = false;
            } else if (Build.VERSION.SDK_INT >= 21) {
                isHidden_ = true;
            } else {
                isHidden_ = false;
            }
            if (isHidden_) {
                this.getWindow().setStatusBarColor(typedVal_.data);
            }
        }
    }

    /**
     * Phone mode only. The task is posted behind the current message once the cast item exists and
     * is visible; Handler() binds to the calling thread's looper.
     */
    public final void showCastButton() {
        if (Config.isTvMode()) {
            return;
        }
        if (this.mediaRouteItem != null && this.mediaRouteItem.isVisible()) {
            Handler hnd_ = new Handler();
            hnd_.post(new MainStartupTask(this, 1));
        }
    }
}
