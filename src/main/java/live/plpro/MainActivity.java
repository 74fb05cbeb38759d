/*
 * Runs the app's main screen. onCreate checks Play services and connectivity, chooses phone or TV
 * mode, applies the theme, inflates the layout, handles deep links and push extras, and sends an
 * account request. The show methods swap screens inside content_frame and record the visible
 * section in the static Config.contentCategory; onKeyUp, onBackPressed, searchContent and the
 * view-mode menu all branch on that value. Static fields such as notificationType, searchByName
 * and the two launchers are read by other code and outlive a single instance. onResume adds
 * castStateListener as a session listener that onPause removes, and onStart and onStop hand the
 * DLNA menu item to DlnaController and take it back.
 */
package live.plpro;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dlna.DeviceListAdapter;

import app.browse.StreamListAdapter;
import app.browse.TabsPagerAdapter;

import castkit.CastContextBridge;
import castkit.CastContextProxy;
import castkit.CastStateListenerStub;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.r1_2;
import com.google.android.gms.internal.cast.z_2;
import com.google.android.gms.internal.measurement.AppState;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import compat.IndexedCallback;

import config.Config;


import app.ads.AdManager;
import app.ads.ContentCategory;
import app.ads.StartupHelper;
import app.ads.TvStreamsViewModel;
import app.ads.VideoPlayerManager;

import db.FavoritesDb;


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

import live.plpro.response.ResultHandler;

import app.screens.ChannelFragment;
import screens.MediaListFragment;
import app.screens.MediaType;
import app.screens.MoviesFragment;
import screens.RestartFragment;
import app.screens.SeriesFragment;
import app.screens.TvFragment;
import screens.WelcomeFragment;

import search.SearchQueryListener;

import settings.AppSettings;

import app.tv.ui.TvHomeFragment;
import app.tv.ui.TvLiveFragment;

import ui.WindowHelper;

public class MainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Armed by the first back press on the TV or home section; a second press while it is still
     * true finishes the activity.
     */
    public boolean exitPending = false;
    public SmoothProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public MenuItem dlnaMenuItem;
    /**
     * List whose channels showTvChannels is showing; chooseStartScreen sets it to null when no
     * enabled unsaved list exists, and the view-mode toggle reopens it when it is non-null.
     */
    public Bookmark selectedList;
    /**
     * Gate for showMovies, showSeries and showTvFragment, which return at once while it is false;
     * only setMainListEnabled changes it.
     */
    public boolean mainListEnabled = false;
    /**
     * Built in onCreate with role 4 and registered in onResume as the cast state listener through
     * the remote bridge; it stays null in TV mode.
     */
    public MainActivityCallbacks castListener;
    /**
     * Added to the cast session manager in onResume and removed in onPause.
     */
    public AppSettings castStateListener;
    public BottomNavigationView bottomBar;
    /**
     * Both launchers are static and registered again in every onCreate, so they always point at
     * the newest activity; chooseStartScreen uses listasLauncher without holding an instance.
     */
    public static ActivityResultLauncher listasLauncher;
    public static ActivityResultLauncher pickerLauncher;
    public MenuItem vistaMenuItem;
    /**
     * One worker thread, shut down in onDestroy, so the activity must not use it after that.
     */
    public ExecutorService executor;
    public CastContext castContext;
    /**
     * Looked up once in onResume and then kept; later resumes skip the lookup while it is
     * non-null.
     */
    public CastSession castSession;
    public MenuItem mediaRouteItem;

    // Static fields
    public static String accentColorHex = "#2b90d9";
    /**
     * Set to 1, 2 or 3 from the msg_1 to msg_3 push extras; chooseStartScreen opens movies for 2
     * and series for 3, and because the field is static the value stays until another push sets
     * it.
     */
    public static int notificationType;
    /**
     * True after showTvChannels opens a single list, false after showTvFragment.
     */
    public static boolean searchByName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A single worker shared by both CastContext.getSharedInstance calls, here and in onResume.
        executor = Executors.newSingleThreadExecutor();
        int orientation = getResources().getConfiguration().orientation;
        try {
            // Updates the security provider through Play services and then builds a TLS 1.2
            // context; any failure is only printed and startup goes on.
            ProviderInstaller.installIfNeeded(this.getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.instance;
            Context applicationContext = this;
            // A status of 0 means Play services are ready; any other value is either offered to
            // the user for resolution or ends the activity.
            int play_services = apiAvailability.isGooglePlayServicesAvailable(applicationContext, GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            boolean activate;
            if (play_services != 0) {
                AtomicBoolean atomicBoolean = GooglePlayServicesUtil.availabilityNotificationCanceled;
                // missing, update required, disabled or invalid: the user can resolve these
                boolean resolvable = play_services == 1
                        || play_services == 2
                        || play_services == 3
                        || play_services == 9;
                if (resolvable) {
                    // The user is prompted to install, update or enable Play services, and
                    // MainResultCallback receives the outcome together with the status code.
                    apiAvailability.makeGooglePlayServicesAvailable(this)
                            .addOnCompleteListener(new MainResultCallback(this, play_services));
                    activate = false;
                } else {
                    // finish() does not return from onCreate, so the offline check and the setup
                    // below still run for this instance.
                    finish();
                    activate = false;
                }
            } else {
                activate = true;
            }
            // On a connected device the branch below sets castAvailable to true again at once, so
            // this value is kept only on the offline path.
            AppState.castAvailable = activate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When offline, only the dialog is shown: setContentView is never called and none of the
        // setup below runs.
        if (StartupHelper.isOffline(this)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setPositiveButton("Ok", new MainDialogClickListener(this, 0));
            dialogBuilder.setMessage(R.string.internet_needed);
            dialogBuilder.create().show();
        } else {
            AppState.castAvailable = true;
            AppUtil.active = true;
            // The "ok" preference marks an activated user and decides later whether
            // verifyProAccount runs and whether the floating button is hidden.
            AppState.a_7 = App.instance.getPrefs().getBoolean("ok", false);
            // Only a non-TV device without the live_tv
            // or leanback features that has a touchscreen or telephony gets deviceType 1, unless
            // the "forceTvMode" preference applies. Every other device gets 2.
            if (((UiModeManager) App.instance.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION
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
            // TV is the default section; a saved state read further down can replace it after a
            // configuration change.
            Config.contentCategory = ContentCategory.TV;
            // "modo" set to "lista", or absent, gives view mode 1; any other stored string gives
            // 2.
            Config.viewMode = Objects.equals(
                    App.instance.getPrefs().getString("modo", "lista"), "lista") ? 1 : 2;
            TypedValue typedValue = new TypedValue();
            App.instance.getApplicationContext().getTheme()
                    .resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            Color.argb(200, Color.red(typedValue.data),
                    Color.green(typedValue.data), Color.blue(typedValue.data));
            // uuid
            AppState.deviceId = App.instance.getPrefs().getString("uuid", "");
            if (AppState.deviceId.isEmpty()) {
                AppState.deviceId = UUID.randomUUID().toString();
                if (AppState.deviceId.length() > 24) {
                    AppState.deviceId = AppState.deviceId.substring(24);
                }
                App.instance.getPrefs().edit().putString("uuid", AppState.deviceId).apply();
            }
            // device id
            AppUtil.token = Settings.Secure.getString(
                    App.instance.getContentResolver(), "android_id");
            p1_2.p(App.instance.currentActivity);
            byte[] encodedHash = new byte[]{0};
            String playdata = new String(encodedHash, StandardCharsets.UTF_8);
            AppState.playerUserAgent = App.instance.getApplicationContext().getString(R.string.player_agent);
            AppState.contentStore = new TvStreamsViewModel();
            p1_2.t(this);
            // The theme is resolved and applied before setContentView, because a theme has to be
            // in place before the layout is inflated.
            String theme = resolveTheme();
            if (Config.isTvMode()) {
                // Window features must be requested before setContentView. TV mode has no title,
                // is fullscreen and is locked to landscape.
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                AppState.applyTheme(theme, this, false);
                // TV mode inflates app_bar_main and paints the coordinator black; the phone layout
                // activity_main is inflated in the other branch.
                setContentView(R.layout.app_bar_main);
                View coordinatorLayout = findViewById(R.id.coordinator);
                if (coordinatorLayout != null) {
                    coordinatorLayout.setBackgroundColor(Color.BLACK);
                }
            } else {
                AppState.applyTheme(theme, this, false);
                setContentView(R.layout.activity_main);
            }
            this.progressBar = findViewById(R.id.progressBar);
            this.toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(this.toolbar);
            // The toolbar's own title is blanked because the show methods write the visible title
            // into the toolbarTitle TextView as well as the action bar.
            this.toolbar.setTitle("");
            if (Config.isTvMode() && getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            // registerForActivityResult must run before the activity is started, so both launchers
            // are registered here in onCreate; the role numbers 0 and 1 select how
            // MainActivityCallbacks handles each result.
            listasLauncher = this.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 0));

            pickerLauncher = this.registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new MainActivityCallbacks(this, 1));

            // StartApp is set up with its splash and return ads turned off.
            StartAppAd.disableSplash();
            StartAppSDK.enableReturnAds(false);
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            // The consent call runs only once per install; the "startapp_consent" flag stops it on
            // later launches.
            if (!App.instance.getPrefs().getBoolean("startapp_consent", false)) {
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
                App.instance.getPrefs().edit().putBoolean("startapp_consent", true).apply();
            }

            // Cast is set up only outside TV mode. If getting the shared context fails,
            // castContext stays null and onResume skips the listener registration.
            if (!Config.isTvMode()) {
                try {
                    castStateListener = new AppSettings(this);
                    castListener = new MainActivityCallbacks(this, 4);
                    castContext = (CastContext) CastContext.getSharedInstance(this, executor).getResult();
                    AppState.castAvailable = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Restores the section that onSaveInstanceState stored under "fragment".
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
                // A known link activates the user and enables the main list; an unknown one opens
                // ListasActivity to add it, and the result comes back through listasLauncher.
                if (matchedUrl_) {
                    App.instance.getPrefs().edit()
                            .putBoolean("ok", true)
                            .putBoolean("listaPrincipal", true).apply();
                    setMainListEnabled(true);
                } else {
                    Intent addListIntent = new Intent(this, ListasActivity.class);
                    addListIntent.putExtra("agregar", true);
                    addListIntent.putExtra("url", incomingData.toString());
                    listasLauncher.launch(addListIntent);
                }
            }
            Bundle intentExtras = this.getIntent().getExtras();
            boolean handledMsg = false;
            if (intentExtras != null) {
                // Push data pairs arrive as text; the screens read the ids of msg_1 to msg_3 as ints.
                for (String msgKey : new String[]{"msg_1", "msg_2", "msg_3"}) {
                    Object msgId = intentExtras.get(msgKey);
                    if (msgId instanceof String && ((String) msgId).matches("\\d{1,9}")) {
                        getIntent().putExtra(msgKey, Integer.parseInt((String) msgId));
                    }
                }
                // Only the first key found counts, in the order msg_1, msg_2, msg_3, msg_4, msg_5.
                if (intentExtras.containsKey("msg_1")) {
                    notificationType = 1;
                    handledMsg = true;
                } else if (intentExtras.containsKey("msg_2")) {
                    notificationType = 2;
                    handledMsg = true;
                } else if (intentExtras.containsKey("msg_3")) {
                    notificationType = 3;
                    handledMsg = true;
                } else if (intentExtras.containsKey("msg_4")) {
                    handledMsg = true;
                    // The message dialog appears only for activated users, or when the push
                    // carries "notok"; title and message fall back to the attention string and
                    // empty text.
                    if (App.instance.getPrefs().getBoolean("ok", false)
                            || intentExtras.containsKey("notok")) {
                        String dialogTitle = intentExtras.containsKey("title")
                                ? intentExtras.getString("title") : this.getString(R.string.attention);
                        String dialogMsg = intentExtras.containsKey("msg")
                                ? intentExtras.getString("msg") : "";
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                        alertBuilder.setPositiveButton("Ok", new DialogDismissListener(3));
                        alertBuilder.setTitle(dialogTitle);
                        // HtmlCompat with legacy mode is used from API 24, and the one-argument
                        // Html.fromHtml below that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            alertBuilder.setMessage(HtmlCompat.fromHtml(dialogMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        } else {
                            alertBuilder.setMessage(Html.fromHtml(dialogMsg));
                        }
                        AlertDialog dialogObj = alertBuilder.create();
                        // Custom labels replace the positive button and add a negative one; both
                        // go to MainDialogActionListener with the full extras, with roles 0 and 1.
                        if (intentExtras.containsKey("btn")) {
                            String btnLabel = intentExtras.getString("btn");
                            dialogObj.setButton(AlertDialog.BUTTON_POSITIVE, btnLabel,
                                    new MainDialogActionListener(this, intentExtras, dialogObj, 0));
                        }
                        if (intentExtras.containsKey("btn2")) {
                            String btn2Label = intentExtras.getString("btn2");
                            dialogObj.setButton(AlertDialog.BUTTON_NEGATIVE, btn2Label,
                                    new MainDialogActionListener(this, intentExtras, dialogObj, 1));
                        }
                        dialogObj.show();
                    }
                } else if (intentExtras.containsKey("msg_5")) {
                    handledMsg = true;
                    // The positive button that shows is the later one, handled by
                    // MainDialogClickListener role 1; No is handled by DialogDismissListener(5).
                    AlertDialog.Builder adBuilder = new AlertDialog.Builder(this);
                    adBuilder.setPositiveButton("Ok", new DialogDismissListener(4));
                    adBuilder.setTitle("Ayudanos");
                    adBuilder.setMessage("Puedes ayudarnos mirando un anuncio, gracias por tu colaboracion.");
                    adBuilder.setPositiveButton("Quiero Ayudar", new MainDialogClickListener(this, 1));
                    adBuilder.setNegativeButton("No", new DialogDismissListener(5));
                    adBuilder.create().show();
                }
                // One analytics event is logged for each push that matched any of the five keys.
                if (handledMsg) {
                    Bundle notifBundle = new Bundle();
                    notifBundle.putString("item_name", "Recibida");
                    notifBundle.putString("item_category", "Notificaciones");
                    FirebaseAnalytics.getInstance(this).logEvent("select_content", notifBundle);
                }
            }
            this.drawerLayout = findViewById(R.id.drawer_layout);
            // Null-checked so that a layout without a drawer skips the toggle, the navigation
            // header and the drawer menu listener.
            if (this.drawerLayout != null) {
                DrawerToggleListener mDrawerToggle = new DrawerToggleListener(
                        this, this.drawerLayout, toolbar);
                // The toggle is added to mListeners by hand, creating the list on first use.
                if (this.drawerLayout.mListeners == null) {
                    this.drawerLayout.mListeners = new ArrayList<>();
                }
                this.drawerLayout.mListeners.add(mDrawerToggle);
                DrawerLayout drawer = mDrawerToggle.drawerLayout;
                // Indicator position and description follow isOpen(): 1.0 with closeResId, otherwise
                // 0.0 with openResId.
                if (drawer.isOpen()) {
                    mDrawerToggle.setPosition(1.0f);
                } else {
                    mDrawerToggle.setPosition(0.0f);
                }
                int res = drawer.isOpen()
                        ? mDrawerToggle.closeResId : mDrawerToggle.openResId;
                if (!mDrawerToggle.toggleActive && !mDrawerToggle.drawerToggleDelegate.isNavigationVisible()) {
                    mDrawerToggle.toggleActive = true;
                }
                // The arrow drawable is set as the up indicator, with the open or close
                // description chosen just above.
                mDrawerToggle.drawerToggleDelegate.setActionBarUpIndicator(
                        mDrawerToggle.drawerArrowDrawable, res);
                this.drawerLayout.setOnDragListener(new NoOpDragListener());
                NavigationView navigationView = findViewById(R.id.nav_view);
                // The header's version label is filled from a fixed string, not from package info.
                TextView versionText = navigationView.getHeaderView(0)
                        .findViewById(R.id.version);
                versionText.setText(String.format("v%s", "3.5.1"));
                navigationView.setNavigationItemSelectedListener(
                        new MainActivityCallbacks(this, 7));
            }
            // The player manager is a process-wide singleton built with the application context;
            // each onCreate clears its media callback and replaces its request headers with an
            // empty map.
            if (VideoPlayerManager.instance == null) {
                VideoPlayerManager.instance =
                        new VideoPlayerManager(App.instance.getApplicationContext());
            }
            VideoPlayerManager playerManager = VideoPlayerManager.instance;
            playerManager.mediaCallback = null;
            playerManager.requestHeaders = new HashMap<>();

            // AppState.a_7 holds the "ok" preference read above. Activated users go through
            // verifyProAccount; others send "app/s1" with a timeout of 5.
            if (AppState.a_7) {
                this.verifyProAccount();
            } else {
                TvStreamsViewModel streamsVm = AppState.contentStore;
                MainActivityCallback mainCallback = new MainActivityCallback(this, 0);
                streamsVm.getClass();
                HashMap<String, String> params = new HashMap<>();
                // The "app/s1" reply is handled by MainActivityCallback role 0 through
                // IndexedCallback index 7.
                HttpRequest httpRequest = new HttpRequest("app/s1",
                        new IndexedCallback(mainCallback, 7));
                httpRequest.timeout = 5;
                httpRequest.params = params;
                httpRequest.send();
            }
            this.bottomBar = findViewById(R.id.bottomBar);
            // The bottom bar exists in both layouts, since its item listener is attached right
            // after without a null check.
            if (Config.isTvMode()) {
                // The item listener is still attached in TV mode.
                this.bottomBar.setVisibility(View.GONE);
            }
            this.bottomBar.setOnItemSelectedListener(new MainActivityCallbacks(this, 5));
            View castMiniController = findViewById(R.id.castMiniController);
            // The global layout listener receives the mini controller view and runs on every
            // layout pass of its tree.
            castMiniController.getViewTreeObserver().addOnGlobalLayoutListener(
                    new MainLayoutListener(this, castMiniController));
            FloatingActionButton fabBtn = findViewById(R.id.fab);
            // Activated users do not see the floating button; everyone else gets a click listener
            // on it.
            if (fabBtn != null) {
                boolean isActivated_ = App.instance.getPrefs().getBoolean("ok", false);
                if (isActivated_) {
                    fabBtn.hide();
                } else {
                    fabBtn.setOnClickListener(new MainNavigationClickListener(this, 0));
                }
            }
            FloatingActionButton fabBtn2 = findViewById(R.id.fab);
            if (fabBtn2 != null) {
                boolean isActivated2_ = App.instance.getPrefs().getBoolean("ok", false);
                if (isActivated2_) {
                    fabBtn2.hide();
                } else {
                    fabBtn2.setOnClickListener(new MainNavigationClickListener(this, 1));
                }
            }
            try {
                // Deletes an update package left in the app's external downloads folder. A missing
                // folder or a failed delete ends in the empty catch, and startup continues.
                File apkFile = new File(this.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + "/plpro_update.apk");
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            } catch (Exception e) {
            }
            // cleanup old ad flags
            String todayDate = new SimpleDateFormat("d", Locale.US).format(new Date());
            int todayIndex = Integer.parseInt(todayDate);
            SharedPreferences prefsCleanup = App.instance.getPrefs();
            int dayIdx = 1;
            while (dayIdx < 32) {
                if (dayIdx != todayIndex && prefsCleanup.contains("adToday_" + dayIdx)) {
                    prefsCleanup.edit().remove("adToday_" + dayIdx).apply();
                }
                dayIdx++;
            }
            // showAdOnOpen is a one-shot flag: it is removed before the ad is requested, so it
            // fires at most once even when the ad does not show.
            if (App.instance.getPrefs().getBoolean("showAdOnOpen", false)) {
                App.instance.getPrefs().edit().remove("showAdOnOpen").apply();
                AdManager.showUnityAd(this, "Player_Ad2", null, false);
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // A key held longer than 500 ms counts as a long press; a shorter release with repeats is
        // ignored.
        long holdDuration = event.getEventTime() - event.getDownTime();
        if (holdDuration > 500) {
            Fragment tvFrag = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
            if (tvFrag instanceof TvLiveFragment) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    // long press switches to the next server of the current stream
                    TvLiveFragment tvFragment = (TvLiveFragment) tvFrag;
                    Stream source = tvFragment.currentSource;
                    // Nothing plays yet, or an M3U stream without a server list.
                    if (source == null || source.servers == null) {
                        return true;
                    }
                    // Servers are cycled and wrap to the start; with three servers, index 2
                    // becomes 3 and then 0.
                    source.currentIndex++;
                    if (source.currentIndex >= source.servers.size()) {
                        source.currentIndex = 0;
                    }
                    int serverIdx = tvFragment.currentSource.currentIndex;
                    VideoPlayerManager.getInstance().playMedia(tvFragment.currentSource, 1);
                    return true;
                }
                // Any other long-pressed key on the live TV screen is consumed as not handled,
                // without reaching the tab or menu handling below.
                return false;
            }
        } else if (event.getRepeatCount() > 0) {
            return false;
        }
        // Number keys 1 to 5 go to the live TV screen first whenever it is showing, so the TV-mode
        // shortcuts for 1, 2 and 3 below run only when it is not.
        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_5) {
            Fragment tvFrag = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
            if (tvFrag instanceof TvLiveFragment) {
                return ((TvLiveFragment) tvFrag).handleKeyEvent(keyCode);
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
                Fragment tvFrag = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
                if (tvFrag instanceof TvLiveFragment) {
                    return ((TvLiveFragment) tvFrag).handleKeyEvent(keyCode);
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_F8
                    || keyCode == KeyEvent.KEYCODE_TV_CONTENTS_MENU
                    || keyCode == KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU) {
                // Menu-style keys move focus to the bottom bar, even though TV mode hides it.
                bottomBar.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_1
                    || keyCode == KeyEvent.KEYCODE_PROG_RED) {
                // The section shortcuts act only while the TV home screen is resumed; the tab is
                // selected before the screen is shown.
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
                // tabIndex maps them to 0 to 8. For example, KEYCODE_3 selects tab 2, and a key past
                // getTabCount() is ignored.
                if (keyCode > KeyEvent.KEYCODE_0 && keyCode < KeyEvent.KEYCODE_STAR) {
                    int tabIndex = keyCode - KeyEvent.KEYCODE_1;
                    TabsPagerAdapter tabsAdapter = TabsPagerAdapter.instance;
                    if (tabsAdapter != null && tabsAdapter.getItemCount() > tabIndex) {
                        TabsPagerAdapter.instance.viewPager.setCurrentItem(tabIndex);
                    }
                }
            }
        }
        // Every path that falls through, handled or not, still reaches the default key handling.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.main, menu);
        // The cast button is built only when AppState.castAvailable is set.
        if (AppState.castAvailable) {
            this.mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), menu, R.id.media_route_menu_item);
            this.showCastButton();
        }
        // The DLNA item starts hidden; DlnaController receives the item, the DLNA layout and a
        // callback with role 2.
        dlnaMenuItem = menu.findItem(R.id.action_dlna);
        dlnaMenuItem.setVisible(false);
        DlnaController.getInstance().setMenuItem(dlnaMenuItem);
        DlnaController.getInstance().layout = (ConstraintLayout) findViewById(R.id.DLNAView);
        DlnaController.getInstance().activityCallbacks = new MainActivityCallbacks(this, 2);
        DlnaController dlnaCtrl = DlnaController.getInstance();
        if (!Config.isTvMode()) {
            // Setting busy before the two discovery threads start keeps a rebuilt menu from
            // starting a second discovery; the device list is cleared first so stale entries go
            // away.
            if (!dlnaCtrl.busy) {
                dlnaCtrl.busy = true;
                dlnaCtrl.devices.clear();
                new Thread(new DlnaTask(dlnaCtrl, 3)).start();
                new Thread(new DlnaTask(dlnaCtrl, 2)).start();
            }
        }
        this.vistaMenuItem = menu.findItem(R.id.action_vista);
        // The item names the mode it switches to, so list mode (1) shows the grid icon and the
        // "Grid" title.
        if (Config.viewMode == 1) {
            menu.findItem(R.id.action_vista).setIcon(R.drawable.view_table).setTitle("Grid");
        }
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Buscar");
        IntroductoryOverlay.Builder overlayBuilder = new IntroductoryOverlay.Builder(this, searchItem);
        overlayBuilder.titleText = "Tienes un dispositivo disponible para enviar videos";
        overlayBuilder.overlayColor = overlayBuilder.activity.getResources()
                .getColor(R.color.colorPrimary);
        // The overlay points at the search item, and MainActivityCallbacks role 3 handles its
        // dismissal.
        overlayBuilder.dismissListener = new MainActivityCallbacks(this, 3);
        c5_2.a(r1_2.INSTRUCTIONS_VIEW);
        new com.google.android.gms.internal.cast.j_2(overlayBuilder);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        // The close button and the close listener are both replaced, so closing the search runs
        // MainViewClickListener role 0 and MultiRoleDispatcher role 14.
        closeButton.setOnClickListener(new MainViewClickListener(
                this, searchView, searchItem, 0));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnCloseListener(new MultiRoleDispatcher(14));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_vista) {
            // Toggles between grid (2) and list (1) and updates the item's title and icon to name
            // the other mode.
            if (Config.viewMode == 2) {
                item.setTitle("Grid").setIcon(R.drawable.view_table);
                Config.setViewMode(1);
            } else {
                item.setTitle("List").setIcon(R.drawable.view_list);
                Config.setViewMode(2);
            }
            // Each section is rebuilt to follow the new mode: an open list is reopened, the main
            // list updates the span counts of ChannelFragments inside TvFragment, and without a
            // main list the welcome screen is shown again.
            if (Config.contentCategory == ContentCategory.TV) {
                Bookmark currentList = this.selectedList;
                if (currentList != null) {
                    this.showTvChannels(currentList);
                } else {
                    if (mainListEnabled) {
                        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                        for (Fragment frag : fragments) {
                            if (frag instanceof TvFragment) {
                                List<Fragment> children = ((TvFragment) frag)
                                        .getChildFragmentManager().getFragments();
                                for (Fragment child : children) {
                                    if (child instanceof ChannelFragment) {
                                        ((ChannelFragment) child).updateSpanCount();
                                    }
                                }
                            }
                        }
                    } else {
                        this.showWelcome();
                    }
                }
            } else if (Config.contentCategory == ContentCategory.MOVIE) {
                List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                for (Fragment frag : fragments) {
                    if (frag instanceof MoviesFragment) {
                        ((MoviesFragment) frag).populateRows();
                        ((MoviesFragment) frag).populateSections();
                    }
                }
            } else {
                List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                for (Fragment frag : fragments) {
                    if (frag instanceof SeriesFragment) {
                        ((SeriesFragment) frag).populateRows();
                    }
                }
            }
        }
        if (id == R.id.action_dlna) {
            DlnaController ctrl = DlnaController.getInstance();
            Activity currentActivity = App.instance.currentActivity;
            if (currentActivity != null) {
                // DLNA and a connected Chromecast are exclusive; the device list opens only while
                // no cast connection is active.
                if (AppSettings.castConnected) {
                    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(
                            currentActivity, R.style.BlackDialog).setTitle("Error");
                    errorBuilder.setMessage(
                            "Necesitas desconectar primero de chromecast");
                    errorBuilder.setPositiveButton(R.string.ok, new DialogDismissListener(13)).show();
                } else {
                    DeviceListAdapter deviceAdapter = new DeviceListAdapter(
                            App.instance.currentActivity, ctrl.devices);
                    AlertDialog.Builder deviceBuilder = new AlertDialog.Builder(
                            App.instance.currentActivity, R.style.BlackDialog);
                    deviceBuilder.setTitle(R.string.dlna_select_device);
                    deviceBuilder.setAdapter(deviceAdapter, new DialogDismissListener(11));
                    AlertDialog.Builder cancelBuilder = deviceBuilder.setNegativeButton(
                            R.string.cancel, new DialogDismissListener(12));
                    // Disconnect appears only when a DLNA device is already chosen, and
                    // ExitDialogListener role 2 handles it.
                    if (ctrl.device != null) {
                        cancelBuilder.setPositiveButton(R.string.disconnect,
                                new ExitDialogListener(ctrl, 2));
                    }
                    Dialog deviceDialog = cancelBuilder.create();
                    deviceDialog.show();
                    // The choice callback is attached after the dialog exists, so it can receive
                    // the dialog through IndexedCallback index 6.
                    deviceAdapter.onItemChosen = new IndexedCallback(deviceDialog, 6);
                }
            }
        }
        // Both handled ids still fall through to the default handling, which returns its own
        // result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        DlnaController dlnaCtrl = DlnaController.getInstance();
        // After a discovery has started, each return from the background runs task 2 again once;
        // onStop clears autoPlay so the next start can do it again.
        if (dlnaCtrl.busy && !dlnaCtrl.autoPlay) {
            dlnaCtrl.autoPlay = true;
            new Thread(new DlnaTask(dlnaCtrl, 2)).start();
        }
        if (this.dlnaMenuItem != null) {
            // Hands back the menu item that onStop removed, if the menu has already been created.
            DlnaController.getInstance().setMenuItem(this.dlnaMenuItem);
        }
    }

    @Override
    public final void onStop() {
        DlnaController.getInstance().autoPlay = false;
        DlnaController.getInstance().setMenuItem(null);
        // During a configuration change every fragment is removed, each in its own transaction, so
        // the new instance builds its screen again from Config.contentCategory; exceptions from
        // these commits are ignored.
        if (this.isChangingConfigurations()) {
            try {
                List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
                for (Fragment frag : fragments) {
                    FragmentManager fm = this.getSupportFragmentManager();
                    BackStackRecord tx = new BackStackRecord(fm);
                    tx.remove(frag);
                    tx.commit();
                }
            } catch (Exception e) {
            }
        }
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String cat = String.valueOf(Config.contentCategory);
        // The section is saved so that onCreate can restore it under the same "fragment" key.
        outState.putSerializable("fragment", Config.contentCategory);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CastContext sharedCastContext = this.castContext;
        // Nothing is registered when onCreate did not get a cast context, which includes TV mode.
        if (sharedCastContext != null) {
            MainActivityCallbacks stateListener = this.castListener;
            Preconditions.checkMainThread("Must be called from the main thread.");
            Preconditions.checkNotNull(stateListener);
            CastContextBridge bridge = sharedCastContext.castBridge;
            // registers the cast state listener with the remote cast context
            try {
                RemoteProxy remoteProxy = bridge.remote;
                CastStateListenerStub stub = new CastStateListenerStub(stateListener);
                Parcel parcel = remoteProxy.obtainData();
                z_2.d(parcel, stub);
                // The listener is sent to the remote cast context as a one-way transaction with
                // code 4; a RemoteException is only logged.
                remoteProxy.transactOneWay(parcel, 4);
            } catch (RemoteException e) {
                Object[] logArgs = {"addCastStateListener", CastContextProxy.class.getSimpleName()};
                CastContextBridge.logger.e("Unable to call %s on %s.", logArgs);
            }
            this.castContext.getSessionManager().addSessionManagerListener(castStateListener);
            if (this.castSession == null) {
                CastContext ctx = (CastContext) CastContext.getSharedInstance(this, executor).getResult();
                this.castSession = ctx.getSessionManager().getCurrentSession();
            }
        }
    }

    @Override
    public final void onPause() {
        // Removes the session listener added in onResume.
        if (AppState.castAvailable && this.castContext != null) {
            this.castContext.getSessionManager().removeSessionManagerListener(castStateListener);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Static adapter instances are cleared so they do not outlive the activity.
        if (TabsPagerAdapter.instance != null) {
            TabsPagerAdapter.instance = null;
        }
        StreamListAdapter.getInstance();
        if (StreamListAdapter.instance != null) {
            StreamListAdapter.instance = null;
        }
        // The playback position is saved only while the player screen is visible and not in
        // picture-in-picture.
        if (PlayerActivity.visible && !PlayerActivity.inPip) {
            VideoPlayerManager.getInstance().saveSeekPosition();
        }
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While isOpen() reports true, back only calls closeDrawers() and no navigation happens.
        if (this.drawerLayout != null && this.drawerLayout.isOpen()) {
            this.drawerLayout.closeDrawers();
        } else {
            String cat = String.valueOf(Config.contentCategory);
            if (Config.contentCategory == ContentCategory.TV
                    || Config.contentCategory == ContentCategory.HOME) {
                // Double back to exit: the first press sets exitPending and shows a toast, and
                // MainStartupTask role 0 is posted to run 2000 ms later.
                if (this.exitPending) {
                    this.finish();
                } else {
                    // In TV mode back first hides the live TV info panel, then returns from TV to
                    // home; only from home does it arm exit.
                    if (Config.isTvMode()) {
                        if (Config.contentCategory == ContentCategory.TV) {
                            Fragment tvFrag = this.getSupportFragmentManager()
                                    .findFragmentByTag("TVFRAG");
                            if (tvFrag instanceof TvLiveFragment) {
                                boolean infoVisible = ((TvLiveFragment) tvFrag).infoPanel
                                        .getVisibility() == View.VISIBLE;
                                if (infoVisible) {
                                    ((TvLiveFragment) tvFrag).hideInfo();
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
                // Outside TV and home, back returns to the main list screens only when the main
                // list is enabled; otherwise it does nothing.
                if (this.mainListEnabled) {
                    if (Config.isTvMode()) {
                        this.showHomeFragment();
                    } else {
                        Fragment currentFrag = this.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        // Phone mode returns to movies or series when the current screen is a
                        // MediaListFragment of that type, and to live TV otherwise.
                        if (!(currentFrag instanceof MediaListFragment)) {
                            this.showTvFragment();
                        } else if (((MediaListFragment) currentFrag).mediaType == MediaType.MOVIE) {
                            this.showMovies();
                        } else {
                            this.showSeries();
                        }
                    }
                }
            }
        }
    }

    public final void setMainListEnabled(boolean enabled) {
        this.mainListEnabled = enabled;
        // Enabling the main list shows the three drawer items; passing false only clears the flag
        // and leaves the items as they are.
        if (mainListEnabled && !Config.isTvMode()) {
            try {
                NavigationView navView = findViewById(R.id.nav_view);
                Menu navMenu = navView.getMenu();
                navMenu.findItem(R.id.menu1).setVisible(true);
                navMenu.findItem(R.id.menu2).setVisible(true);
                navMenu.findItem(R.id.menu3).setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the first screen: the first enabled list that is not saved wins, then the main list
     * when the "listaPrincipal" preference is set, then the list manager when lists exist, and the
     * welcome screen otherwise.
     */
    public static void chooseStartScreen(MainActivity activity) {
        List<Bookmark> listas = FavoritesDb.getInstance(activity).getLists();
        boolean hasUnsaved = false;
        for (Bookmark li : listas) {
            if (li.enabled && !li.isSaved()) {
                activity.selectedList = li;
                hasUnsaved = true;
                break;
            }
        }
        if (hasUnsaved) {
            activity.showTvChannels(activity.selectedList);
        } else {
            activity.selectedList = null;
            boolean hasMainList = App.instance.getPrefs().getBoolean("listaPrincipal", false);
            if (hasMainList) {
                activity.setMainListEnabled(true);
                int nt = notificationType;
                // A push of type 2 or a restored movie section opens movies; type 3 or a restored
                // series section opens series; otherwise TV mode opens home and phone mode opens
                // live TV.
                if (nt == 2 || Config.contentCategory == ContentCategory.MOVIE) {
                    activity.showMovies();
                } else if (nt == 3 || Config.contentCategory == ContentCategory.SERIE) {
                    activity.showSeries();
                } else if (Config.isTvMode()) {
                    activity.showHomeFragment();
                } else {
                    activity.showTvFragment();
                }
            } else if (listas.size() > 0) {
                Intent listasIntent = new Intent(activity, ListasActivity.class);
                listasIntent.putExtra("noPredeterminada", true);
                // Lists exist but none is used, so ListasActivity is opened with
                // "noPredeterminada" and its result returns through listasLauncher.
                listasLauncher.launch(listasIntent);
            } else {
                activity.showWelcome();
            }
        }
    }

    public static void handleRestart(MainActivity activity, boolean useBackupHost) {
        // When the intent already carries "restart", the activity was relaunched before, so it
        // shows RestartFragment and an error ad instead of relaunching again.
        if (activity.getIntent().getBooleanExtra("restart", false)) {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                AppState.hideProgress(activity);
                if (!activity.getSupportFragmentManager().isStateSaved()) {
                    FragmentManager fragMgr = activity.getSupportFragmentManager();
                    BackStackRecord fragTx = new BackStackRecord(fragMgr);
                    fragTx.replace(R.id.content_frame, new RestartFragment(), null);
                    fragTx.commit();
                }
            }
            AdManager.showUnityAd(activity, "Interstitial_Error", null, false);
        } else {
            // The first failure can switch StartupHelper to the backup host, then relaunches with
            // the same intent marked with "backupUrl" and "restart".
            if (useBackupHost) {
                StartupHelper.baseUrl = "https://portal.mediahub.example/";
                StartupHelper.domain = "mediahub.example";
                StartupHelper.homeUrl = "https://portal.mediahub.example/";
            }
            Intent restartIntent = activity.getIntent();
            restartIntent.putExtra("backupUrl", true);
            activity.finish();
            restartIntent.putExtra("restart", true);
            activity.startActivity(restartIntent);
        }
    }

    public static void searchContent(MainActivity activity, String query) {
        ContentCategory shownCategory = Config.contentCategory;
        // The query goes to whichever section is showing; the fragment tags are the ones
        // showMovies and showSeries set, and HOME ignores the query.
        if (shownCategory == ContentCategory.TV) {
            if (StreamListAdapter.getInstance() != null) {
                StreamListAdapter.getInstance().search(query);
            }
        } else if (shownCategory == ContentCategory.MOVIE) {
            Fragment moviesFrag = activity.getSupportFragmentManager().findFragmentByTag("MoviesFragment");
            if (moviesFrag instanceof MoviesFragment) {
                ((MoviesFragment) moviesFrag).search(query);
            }
        } else if (shownCategory == ContentCategory.SERIE) {
            Fragment seriesFrag = activity.getSupportFragmentManager().findFragmentByTag("SeriesFragment");
            if (seriesFrag instanceof SeriesFragment) {
                ((SeriesFragment) seriesFrag).search(query);
            }
        }
    }

    public final String resolveTheme() {
        // A theme passed in the intent wins; it is stored under "tema" and logged as a theme
        // change.
        String theme = getIntent().getStringExtra("tema");
        if (theme == null) {
            Object prefValue = App.instance.getPrefs().getAll().get("tema");
            // A stored string is kept; an absent value or one of another type is replaced with
            // "Principal".
            if (prefValue instanceof String) {
                theme = App.instance.getPrefs().getString("tema", "Principal");
            } else {
                App.instance.getPrefs().edit().remove("tema").apply();
                App.instance.getPrefs().edit().putString("tema", "Principal").apply();
                theme = "Principal";
            }
        } else {
            App.instance.getPrefs().edit().putString("tema", theme).apply();
            Bundle eventBundle = new Bundle();
            eventBundle.putString("item_name", "Cambio " + theme);
            eventBundle.putString("item_category", "Temas");
            FirebaseAnalytics.getInstance(this).logEvent("select_content", eventBundle);
        }
        return theme;
    }

    public final void showHomeFragment() {
        bottomBar.setVisibility(View.GONE);
        // The category is updated before the isStateSaved check, so when the state is saved the
        // category changes but no transaction is built. The other show methods keep the same order.
        Config.contentCategory = ContentCategory.HOME;
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        FragmentManager fm = this.getSupportFragmentManager();
        BackStackRecord tx = new BackStackRecord(fm);
        tx.replace(R.id.content_frame, new TvHomeFragment(), null);
        tx.commit();
    }

    /**
     * Opens the channels of one list, sets searchByName and titles the action bar with li.title.
     * selectedList is assigned after the transaction.
     */
    public final void showTvChannels(Bookmark li) {
        Config.contentCategory = ContentCategory.TV;
        this.exitFullscreen();
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        // When state is already saved, the section changes but selectedList, the title and
        // searchByName keep their old values.
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // The progress indicator is shown before the list screen loads; showMovies and showSeries
        // hide it instead.
        AppState.showProgress(this);
        FragmentManager fragMgr = getSupportFragmentManager();
        BackStackRecord fragTx = new BackStackRecord(fragMgr);
        fragTx.setReorderingAllowed(true);
        TvFragment tvFrag = new TvFragment();
        Bundle tvArgs = new Bundle();
        tvArgs.putParcelable("list", li);
        tvFrag.setArguments(tvArgs);
        fragTx.replace(R.id.content_frame, tvFrag, null);
        fragTx.commit();
        this.selectedList = li;
        if (this.getSupportActionBar() != null) {
            TextView titleView = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitle(li.title);
            titleView.setText(li.title);
        }
        searchByName = true;
    }

    public final void showMovies() {
        // Without the main list nothing changes, not even the section or the bars.
        if (!this.mainListEnabled) {
            return;
        }
        AppState.hideProgress(this);
        this.bottomBar.setVisibility(View.GONE);
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(false);
        }
        Config.contentCategory = ContentCategory.MOVIE;
        if (this.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (Config.isTvMode()) {
            FragmentManager fragMgr = this.getSupportFragmentManager();
            BackStackRecord fragTx = new BackStackRecord(fragMgr);
            fragTx.setReorderingAllowed(true);
            MoviesFragment mvFrag = new MoviesFragment();
            // The "MoviesFragment" tag is how searchContent finds this screen.
            fragTx.replace(R.id.content_frame, mvFrag, "MoviesFragment");
            fragTx.commit();
        } else {
            FragmentManager fragMgr = this.getSupportFragmentManager();
            BackStackRecord fragTx = new BackStackRecord(fragMgr);
            fragTx.setReorderingAllowed(true);
            fragTx.replace(R.id.content_frame, new MoviesFragment(), "MoviesFragment");
            fragTx.commit();
        }
        if (this.getSupportActionBar() != null) {
            TextView titleView = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitle(R.string.movies);
            titleView.setText(R.string.movies);
        }
        // Movies run full screen, which also hides the action bar whose title was just set.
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
        AppState.hideProgress(this);
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        Config.contentCategory = ContentCategory.SERIE;
        if (this.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (Config.isTvMode()) {
            FragmentManager fragMgr = this.getSupportFragmentManager();
            BackStackRecord fragTx = new BackStackRecord(fragMgr);
            fragTx.setReorderingAllowed(true);
            SeriesFragment sFrag = new SeriesFragment();
            // The "SeriesFragment" tag is how searchContent finds this screen.
            fragTx.replace(R.id.content_frame, sFrag, "SeriesFragment");
            fragTx.commit();
        } else {
            FragmentManager fragMgr = this.getSupportFragmentManager();
            BackStackRecord fragTx = new BackStackRecord(fragMgr);
            fragTx.setReorderingAllowed(true);
            fragTx.replace(R.id.content_frame, new SeriesFragment(), "SeriesFragment");
            fragTx.commit();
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
        AppState.showProgress(this);
        if (!Config.isTvMode()) {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.exitFullscreen();
        }
        if (this.vistaMenuItem != null) {
            this.vistaMenuItem.setVisible(true);
        }
        Config.contentCategory = ContentCategory.TV;
        if (this.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Live TV keeps one fragment under "TVFRAG", the tag onKeyUp and onBackPressed look up; TV
        // mode uses TvLiveFragment and phone mode uses TvFragment.
        Fragment existingFrag = this.getSupportFragmentManager().findFragmentByTag("TVFRAG");
        FragmentManager fragMgr = this.getSupportFragmentManager();
        BackStackRecord fragTx = new BackStackRecord(fragMgr);
        fragTx.setReorderingAllowed(true);
        if (existingFrag == null) {
            if (Config.isTvMode()) {
                // The main list is opened through a fixed Bookmark passed as the "list" argument.
                Bookmark li = new Bookmark(0, "PL Pro", "PL Pro", true);
                TvLiveFragment lvFrag = new TvLiveFragment();
                Bundle lvArgs = new Bundle();
                lvArgs.putParcelable("list", li);
                lvFrag.setArguments(lvArgs);
                fragTx.replace(R.id.content_frame, lvFrag, "TVFRAG");
            } else {
                Bookmark li = new Bookmark(0, "PL Pro", "PL Pro", true);
                TvFragment tvFrag = new TvFragment();
                Bundle tvArgs = new Bundle();
                tvArgs.putParcelable("list", li);
                tvFrag.setArguments(tvArgs);
                fragTx.replace(R.id.content_frame, tvFrag, "TVFRAG");
            }
            fragTx.commit();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // re-attaches the existing fragment and runs the transaction right away
            fragTx.detach(existingFrag);
            if (fragTx.mAddToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragTx.mAllowAddToBackStack = false;
            FragmentManager txManager = fragTx.mManager;
            txManager.execSingleAction(fragTx, true);
            fragTx.attach(existingFrag);
            if (fragTx.mAddToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            fragTx.mAllowAddToBackStack = false;
            txManager.execSingleAction(fragTx, true);
        } else {
            // Below API 24 the detach and attach are queued together in one ordinary commit.
            fragTx.detach(existingFrag);
            fragTx.attach(existingFrag);
            fragTx.commit();
        }
        if (this.getSupportActionBar() != null) {
            TextView titleView = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitle(R.string.live_tv);
            titleView.setText(R.string.live_tv);
        }
    }

    public final void showWelcome() {
        // Unlike the other show methods, this one leaves Config.contentCategory unchanged.
        if (this.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        AppState.showProgress(this);
        FragmentManager fragMgr = this.getSupportFragmentManager();
        BackStackRecord fragTx = new BackStackRecord(fragMgr);
        fragTx.replace(R.id.content_frame, new WelcomeFragment(), null);
        fragTx.commit();
        if (this.getSupportActionBar() != null) {
            TextView titleView = this.findViewById(R.id.toolbarTitle);
            this.getSupportActionBar().setTitle(R.string.app_name);
            titleView.setText(R.string.app_name);
        }
    }

    public final void verifyProAccount() {
        TvStreamsViewModel streamsVm = AppState.contentStore;
        MainActivityCallback cb = new MainActivityCallback(this, 1);
        streamsVm.getClass();
        // Without a stored email the request is sent with no parameters; MainActivityCallback role
        // 1 receives the result through ResultHandler, which also gets the email.
        String email_ = App.instance.getPrefs().getString("pro_email", "");
        ResultHandler resultHandler = new ResultHandler(cb, 26, email_);
        if (email_.isEmpty()) {
            new HttpRequest("app/s2", resultHandler).send();
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The device id stays empty if the secure settings lookup throws.
            String deviceId = "";
            try {
                deviceId = Settings.Secure.getString(
                        App.instance.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
            params.put("email", email_);
            params.put("code", App.instance.getPrefs().getString("user_code", ""));
            params.put("device", deviceId);
            HttpRequest httpReq = new HttpRequest("app/s2", resultHandler);
            httpReq.params = params;
            httpReq.send();
        }
    }

    /**
     * Below API 21 the status bar is made translucent; from 21 that
     * flag is cleared and WindowHelper draws the bar backgrounds.
     */
    public final void enterFullscreen() {
        Window window = getWindow();
        // The window is laid out past the system bars with a translucent navigation bar, and both
        // the action bar and the bottom bar are hidden.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowHelper.drawSystemBarBackgrounds(window);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        View bar = this.bottomBar;
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    public final void exitFullscreen() {
        boolean isHidden;
        ActionBar actionBar = this.getSupportActionBar();
        // A hidden action bar is the sign that enterFullscreen ran, so window flags are restored
        // only then; the bottom bar is left for the caller to show.
        if (actionBar != null && !actionBar.isShowing()) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            actionBar.show();
            TypedValue typedVal = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.colorPrimary, typedVal, true);
            // isHidden only decides whether to recolor. From API 21 the status bar gets
            // colorPrimary, and it is left alone when the attribute resolves to 0.
            if (typedVal.data == 0) {
                isHidden = false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isHidden = true;
            } else {
                isHidden = false;
            }
            if (isHidden) {
                this.getWindow().setStatusBarColor(typedVal.data);
            }
        }
    }

    public final void showCastButton() {
        // TV mode never shows a cast button.
        if (Config.isTvMode()) {
            return;
        }
        // When the route item is visible, MainStartupTask role 1 is posted to the current thread's
        // looper so it runs after the menu is built.
        if (this.mediaRouteItem != null && this.mediaRouteItem.isVisible()) {
            Handler hnd = new Handler();
            hnd.post(new MainStartupTask(this, 1));
        }
    }
}
