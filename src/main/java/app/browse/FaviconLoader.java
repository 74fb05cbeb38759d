package app.browse;

import android.graphics.Bitmap;

import app.media.VideoLink;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives a mirror row's favicon; when the site has none, loads the fallback icon for that holder.
 */
public final class FaviconLoader implements Target {
       public final MirrorViewHolder holder;
       public final VideoLink item;

 /*Loads the favicon using Google's favicon service*/
public void loadFavicon() {

        String FAVICON_URL = "https://www.google.com/s2/favicons?domain=";
        // The tag goes in unencoded, e.g. "example.com" gives ...domain=example.com&sz=128.
        String iconURL = FAVICON_URL + this.item.sourceTag + "&sz=128";
        Picasso.get().load(iconURL).into(this.holder.serverImage);
        }

@Override
public void onBitmapLoaded(Bitmap bitmap) {
        this.holder.serverImage.setImageBitmap(bitmap);
        }

/* The site has no favicon of its own: fall back to Google's */
@Override
public void onBitmapFailed() {
        loadFavicon();
        }

public FaviconLoader(MirrorViewHolder mirrorViewHolder, VideoLink item) {
        this.holder = mirrorViewHolder;
        this.item = item;
        }
        }
