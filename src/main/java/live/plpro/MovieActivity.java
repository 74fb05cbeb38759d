/*
 * onCreate fills in what the Movie parcel already holds, then starts two background requests. The
 * details go to a ResultCallback (kind 2) that holds the overview text, the runtime chip and the
 * backdrop view. The cast goes to a TaskRunner (kind 5) that shares castList with the horizontal
 * adapter. Clicks go to MovieClickListener, kind 0 for play and kind 1 for back, and focus starts
 * on play.
 */
package live.plpro;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.browse.CastListAdapter;
import app.dispatch2.TaskRunner;
import app.listeners.MovieClickListener;
import app.media.Movie;
import com.squareup.picasso.Picasso;
import live.plpro.tasks.ResultCallback;
import kc.HttpRequest;

/**
 * A movie's detail screen: title, poster and genre, then from the backend its overview, runtime,
 * backdrop and links ("movies/<id>") and its cast.
 */
public class MovieActivity extends AppCompatActivity {
    public static int defaultValue;
    /**
     * The "movie" extra; its links arrive with the details.
     */
    public Movie movie;
    /**
     * A raw list passed by reference to both the adapter and the cast request's handler, so both
     * see the same entries.
     */
    public final ArrayList castList = new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppState.applyTheme("", this, true);
        setContentView(R.layout.activity_pelicula);
        // The launching intent must carry a Parcelable "movie" extra, because its fields are
        // read right away.
        movie=getIntent().getParcelableExtra("movie");

        TextView title= findViewById(R.id.textView);
        TextView overview= findViewById(R.id.textView1);
        ImageView poster=findViewById(R.id.imageView1);
        ImageView backdrop=findViewById(R.id.backdrop);
        Chip genres=findViewById(R.id.chip1);
        Chip runtime=findViewById(R.id.chip2);
        Button play=findViewById(R.id.button);
        ImageView goBack=findViewById(R.id.back);
        RecyclerView cast = findViewById(R.id.rv);

        title.setText(movie.name);

        // This swaps the w154 part of the poster URL for w342. A URL that doesn't contain w154
        // loads unchanged.
        if (!movie.overview.isEmpty()) {
            // The overview field is used here as the poster address. When it is empty, loading is
            // skipped and the ImageView stays as laid out.
            Picasso.get().load(movie.overview.replace("w154","w342")).into(poster);
        }
        genres.setText(movie.genre);

        // Cargamos los detalles de la peli
        new HttpRequest("movies/" + movie.id, new ResultCallback(this, overview, runtime, backdrop, 2)).execute();

        CastListAdapter castAdapter = new CastListAdapter(castList);
        cast.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        cast.setAdapter(castAdapter);
        // TaskRunner receives both the list and its adapter, so the answer can fill the list the
        // adapter shows; the path uses the same movie id.
        new HttpRequest("movies/cast/" + movie.id, new TaskRunner(this, castList, castAdapter, 5)).execute();

        play.setOnClickListener(new MovieClickListener(this, 0));

        goBack.setOnClickListener(new MovieClickListener(this, 1));
        play.requestFocus();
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
}
