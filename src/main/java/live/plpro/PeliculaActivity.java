package live.plpro;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import callbacks.DetailsCallback;
import listeners.BackClickListener;
import lists.ListHolder;
import loaders.BackdropLoader;
import model.Movie;
import model.VideoLink;
import ui.ButtonClickListener;
import ui.MovieInfoFragment;

public class PeliculaActivity extends AppCompatActivity {
    /**
     * This field is static and shared by every instance, so opening another movie overwrites it.
     */
    public static String backdropUrl;
    public Movie movie;
    public ArrayList<VideoLink> links;
    public String synopsis;
    public TabsAdapter pagerAdapter;
    public boolean focusHandled=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity("",this,true);


        // TV boxes get a flat detail layout whose views are filled here. Other devices get a
        // collapsing toolbar layout.
        if(AppUtils.isTvBox()){
            setContentView(R.layout.activity_pelicula_tvbox);
            // The launching intent must carry a Parcelable "movie" extra, because its fields are
            // read right away.
            movie=getIntent().getParcelableExtra("movie");


            backdropUrl= movie.backdropPath;
            TextView title= findViewById(R.id.textView);
            TextView overview= findViewById(R.id.textView1);
            ImageView poster=findViewById(R.id.imageView1);
            ImageView backdrop=findViewById(R.id.backdrop);
            Chip genres=findViewById(R.id.chip1);
            Chip releaseDate=findViewById(R.id.chip2);
            Button play=findViewById(R.id.button);
            ImageView goBack=findViewById(R.id.back);

            title.setText(movie.name);

            // This swaps the w154 part of the poster URL for w342. A URL that doesn't contain w154
            // loads unchanged.
            Picasso.get().load(movie.posterUrl.replace("w154","w342")).into(poster, null);

            genres.setText(movie.genres);
            releaseDate.setText(movie.releaseDate);

            // Cargamos los detalles de la peli
            ApiConfig.ApiRequest requestMovie = new ApiConfig.ApiRequest("movies/"+movie.id, new DetailsCallback(this,overview,backdrop));

            requestMovie.execute();

            play.setOnClickListener(new ButtonClickListener(this,1));

            goBack.setOnClickListener(new BackClickListener(this,2));
        }else{
            setContentView(R.layout.activity_pelicula);

            // Buscar la Toolbar en el layout y configurarla como ActionBar
            setSupportActionBar(findViewById(R.id.toolbar));

            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.n(true);
            }

            movie=getIntent().getParcelableExtra("movie");


            backdropUrl= movie.backdropPath;

            CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
            collapsingToolbar.setTitle(movie.name);

            if (supportActionBar != null) {
                supportActionBar.u(movie.name);
            }
            // A transparent collapsed title means the name is visible only while the toolbar is
            // expanded.
            collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(android.R.color.transparent));


            ImageView backdrop=findViewById(R.id.backdrop);
            // Cargamos los detalles de la peli
            ApiConfig.ApiRequest requestMovie = new ApiConfig.ApiRequest("movies/"+movie.id, new BackdropLoader(4,this,backdrop));

            requestMovie.execute();



        }



    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if(!focusHandled) {
            focusHandled=true;
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds three tabs: info, cast and screenshots. synopsis and links are copied into the info
     * fragment's arguments at call time, so assign them before calling. The current layout must
     * contain the viewpager and tabs views.
     */
    public void setupTabs() {
        // Creamos los fragments hijos
        ArrayList<String> es=new ArrayList<>();
        ListHolder screenshots = new ListHolder(es);
        ScreenshotsFragment screenshotsFragment=new ScreenshotsFragment();
        screenshotsFragment.listHolder=screenshots;

        // Configuramos el viewpager2 y los tabs
        ViewPager2 viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new TabsAdapter(this);
        Bundle args = new Bundle();
        args.putString("nombre", movie.name);
        args.putString("imagen", movie.posterUrl);
        args.putString("sinopsis", synopsis);
        args.putParcelableArrayList("enlaces", this.links);
        args.putStringArray("posters", new String[0]);
        Fragment movieInfoFragment = new MovieInfoFragment();
        movieInfoFragment.setArguments(args);
        // Fragments and titles are added in pairs. onConfigureTab looks up titles by page
        // position, so the two lists must keep the same order and length.
        pagerAdapter.fragments.add(movieInfoFragment);
        pagerAdapter.titles.add(getString(R.string.movie_info));
        pagerAdapter.fragments.add(new CastFragment());
        pagerAdapter.titles.add(getString(R.string.movie_cast));
        pagerAdapter.fragments.add(new ScreenshotsFragment());
        pagerAdapter.titles.add(getString(R.string.movie_screenshots));
        // The adapter is attached only after both lists are filled, because getItemCount reads the
        // fragment list size.
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // position runs from 0 to the page count minus one, matching an index in titles.
                tab.setText(pagerAdapter.titles.get(position));
            }
        });
        tabLayoutMediator.a();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }






    @Override
    public void onResume(){
        super.onResume();

    }

    /**
     * This adapter serves prebuilt fragment instances from a list. Its page count is the size of
     * that list.
     */
    public static final class TabsAdapter extends FragmentStateAdapter {

        public final ArrayList<Fragment> fragments;
        public final ArrayList<String> titles;

        public TabsAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
