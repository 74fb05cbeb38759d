/*
 * Shows one series, read from the intent extra "serie", and loads its season and episode data from
 * the "tvshows/<id>" endpoint. The screen orientation at creation and TV mode pick between two
 * layouts, each with its own views, adapters and request callback. In portrait, outside TV mode,
 * an expandable episode list fed by TaskRunner is used. In every other case a horizontal season
 * list is used, and SeasonsJsonCallback fills it through a list it shares with the adapter.
 * addSeasonHeader builds a styled season title and hands it to the UI thread, and onResume logs a
 * Firebase screen_view named after the series.
 */
package live.plpro;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.EpisodeExpandableAdapter;
import app.browse.MirrorLinkAdapter;
import app.dispatch2.TaskRunner;
import app.listeners.SeasonsJsonCallback;
import app.listeners.SerieBackClickListener;
import app.media.Category;
import app.media.Show;
import image.BlurTransformation;
import image.RenderScriptBlurTransformation;
import kc.HttpRequest;
import app.analytics.CallbackPair;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.chip.Chip;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.AddHeaderTask;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import config.Config;

public class SerieActivity extends AppCompatActivity {

    /**
     * Set from the intent extra in both onCreate branches, and read again in onResume for the
     * analytics name, so the extra must be present whenever this activity starts.
     */
    public Show serie;

    /**
     * Only the portrait branch hands this list to an adapter; the TV branch never reads it.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Assigned only in the portrait branch, so it stays null when the TV layout is used.
     */
    public EpisodeExpandableAdapter adapter;
    /**
     * Assigned only in the TV layout branch; the portrait branch leaves it null.
     */
    public LinearLayout linearLayout;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before either layout is inflated.
        AppState.applyTheme("", this, true);

        // The orientation is read once here, so the layout chosen now lasts for the life of this
        // instance.
        int initialOrientation = getResources().getConfiguration().orientation;

        // Phone layout only in portrait and outside TV mode
        if (!Config.isTvMode() && initialOrientation == Configuration.ORIENTATION_PORTRAIT){
            setContentView(R.layout.activity_serie);
        } else {
            setContentView(R.layout.activity_serie_tvbox);
            // This same list object goes to both MirrorLinkAdapter and SeasonsJsonCallback, so the
            // adapter sees whatever seasons the callback adds to it.
            ArrayList<Category> seasons = new ArrayList<>();

            serie = getIntent().getParcelableExtra("serie");

            linearLayout = findViewById(R.id.linearLayout);
            TextView Title = findViewById(R.id.textView);
            TextView Overview = findViewById(R.id.textView1);
            ImageView Image = findViewById(R.id.imageView1);
            ImageView Backdrop = findViewById(R.id.backdrop);
            Chip tvTemp = findViewById(R.id.chip1);
            Chip tvEpis = findViewById(R.id.chip2);
            ImageView Back = findViewById(R.id.back);

            RecyclerView rvSeasons = findViewById(R.id.rvSeasons);

            RecyclerView recyclerView = findViewById(R.id.rv);

            LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL);

            recyclerView.setLayoutManager(layoutManager);

            MirrorLinkAdapter mirrorLinkAdapter = new MirrorLinkAdapter(seasons, new CallbackPair(this, 18, recyclerView));

            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(RecyclerView.HORIZONTAL);

            rvSeasons.setLayoutManager(horizontalLayoutManager);

            rvSeasons.setAdapter(mirrorLinkAdapter);

            Title.setText(serie.name);
            // The overview view shows serie.url, the same field the portrait branch uses for its
            // overview.
            Overview.setText(serie.url);

            // Swaps the size segment in the image path, so ".../w154/a.jpg" becomes
            // ".../w342/a.jpg"; a path without "w154" loads unchanged.
            Picasso.get()
                    .load(serie.image.replace("w154", "w342"))
                    .into(Image);

            RequestCreator backdropRequest = Picasso.get()
                    .load(serie.banner.replace("w154", "w342"));
            // The transform is added before into(), because into() starts the load with the
            // transforms set at that moment.
            backdropRequest.transform(new BlurTransformation(this, 3));
            backdropRequest.into(Backdrop);

            // setClipToOutline exists only from API 21 (Lollipop), so older devices show the
            // poster unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Image.setClipToOutline(true);
            }
            
            // The path is built from the id, so id 42 requests "tvshows/42"; the callback gets the
            // views and the adapter it must update.
            HttpRequest httpRequestTvshowDetails = new HttpRequest("tvshows/" + serie.id,
                    new SeasonsJsonCallback(this, seasons, recyclerView, tvTemp, tvEpis, mirrorLinkAdapter));

            Back.setOnClickListener(new SerieBackClickListener(this, 1));

            // The request starts only after the back listener is set, and the return skips the
            // portrait setup below.
            httpRequestTvshowDetails.execute();
            return;
        }

        serie = getIntent().getParcelableExtra("serie");

        ProgressBar progressBar = findViewById(R.id.progressBar);
        ExpandableListView expandableListView = findViewById(R.id.rv);
        // A divider height of 0 removes the lines between list rows.
        expandableListView.setDividerHeight(0);
        ImageView Backdrop = findViewById(R.id.backdrop);
        ImageView Image = findViewById(R.id.poster);
        ImageView Back = findViewById(R.id.back);
        TextView Title = findViewById(R.id.title);
        TextView Overview = findViewById(R.id.overview);

        // Only banners whose URL contains "tmdb.org" get the larger size, and the field itself is
        // changed, so ".../w300/b.jpg" is stored as ".../w500/b.jpg".
        if (serie.banner.contains("tmdb.org")) {
            serie.banner = serie.banner.replace("w300", "w500");
        }

        RequestCreator backdropRequest = Picasso.get().load(serie.banner);
        // NO_STORE keeps Picasso from putting the decoded bitmap into its memory cache.
        backdropRequest.memoryPolicy(MemoryPolicy.NO_STORE);
        backdropRequest.transform(new RenderScriptBlurTransformation(this));
        backdropRequest.into(Backdrop);

        RequestCreator posterRequest = Picasso.get().load(serie.image);
        posterRequest.memoryPolicy(MemoryPolicy.NO_STORE);
        posterRequest.into(Image);
        Title.setText(serie.name);
        Overview.setText(serie.url);

        // Color.parseColor throws IllegalArgumentException if the accent string is not a valid
        // color, so MainActivity.accentColorHex must hold one before this screen opens.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(MainActivity.accentColorHex), PorterDuff.Mode.SRC_IN);

        // The adapter is attached before the request starts, so the TaskRunner callback works with
        // a list that already has its adapter.
        adapter = new EpisodeExpandableAdapter(items, serie.name);

        expandableListView.setAdapter(adapter);

        HttpRequest httpRequestTvshowDetails = new HttpRequest("tvshows/" + serie.id,
                new TaskRunner(this, progressBar, expandableListView, 7));
        httpRequestTvshowDetails.execute();

        // The list takes focus at once, so key navigation starts on it.
        expandableListView.setFocusable(true);
        expandableListView.requestFocus();

        Back.setOnClickListener(new SerieBackClickListener(this, 0));
    }

    /**
     * Builds a season title view styled with the custom font; attaching it is left to
     * AddHeaderTask, which is run on the UI thread.
     */
    public final void addSeasonHeader(Category season) {

        Typeface font = ResourcesCompat.getFont(this, R.font.custom_font);

        RecyclerView recyclerView = new RecyclerView(this, null);
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setNestedScrollingEnabled(false);

        TextView tvCategoryName = new TextView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // The margins are raw pixels: 20 on the left and 20 on top.
        params.setMargins(20, 20, 0, 0);
        tvCategoryName.setLayoutParams(params);
        
        tvCategoryName.setTypeface(font);
        tvCategoryName.setText(season.name);

        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
        tvCategoryName.setTextColor(-1);
        // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid a
        // second scaling.
        tvCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.tvbox_movie_category_name));

        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
        // so this method can be called from a background thread.
        runOnUiThread(new AddHeaderTask(this, 27, tvCategoryName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up item acts like the system back button and is consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The screen_class value is the simple class name, here "SerieActivity".
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", serie.name);
        bundle.putString("screen_class", this.getClass().getSimpleName());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("screen_view", bundle);
    }

    @Override
    public final void onDestroy() {
        // Only the base class teardown runs; nothing is released here.
        super.onDestroy();
    }
}
