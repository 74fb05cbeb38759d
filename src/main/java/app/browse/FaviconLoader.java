package app.browse;

import app.media.VideoLink;

/**
 * Keeps the row and link together so the favicon request can be built later for that holder.
 */
public final class FaviconLoader {
       public final MirrorViewHolder holder;
       public final VideoLink item;

 /*Loads the favicon using Google's favicon service*/
public void loadFavicon() {

        String FAVICON_URL = "https://www.google.com/s2/favicons?domain=";
        // The tag goes in unencoded, e.g. "example.com" gives ...domain=example.com&sz=128.
        String iconURL = FAVICON_URL + this.item.sourceTag + "&sz=128";
        ga.v_2.d().f(iconURL).b(this.holder.serverImage);
        }

public FaviconLoader(MirrorViewHolder mirrorViewHolder, VideoLink item) {
        this.holder = mirrorViewHolder;
        this.item = item;
        }
        }
