/*
 * Reads a Link parcel from the intent, uses its name as the title and lets Picasso load its url
 * into the single ImageView. The extra must be present, because its fields are read directly.
 */
package live.plpro;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.media.Link;
import com.squareup.picasso.Picasso;

/**
 * Shows one picture (a cast member's photo) full size; the "image" extra names and locates it.
 */
public class ImagenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagen);
        Link image = getIntent().getParcelableExtra("image");
        setTitle(image.name);
        Picasso.get().load(image.url).into((ImageView) findViewById(R.id.image));
    }
}
