/*
 * Holds the WebView of an HTML stream row. StreamListAdapter builds it for view type 2 and loads
 * the generated page into it.
 */
package app.browse;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;


import live.plpro.R;

public class WebViewHolder extends RecyclerView.ViewHolder {

    public final WebView webView;

    public WebViewHolder(View view) {
        super(view);

        webView = view.findViewById(R.id.webView);
    }
}
