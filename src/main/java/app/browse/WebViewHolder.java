package app.browse;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.r1_2;

import live.plpro.R;

/**
 * Holds the view for type 2 rows, whose layout must contain R.id.webView.
 */
public class WebViewHolder extends r1_2 {

    public final WebView webView;

    public WebViewHolder(View view) {
        super(view);

        webView = view.findViewById(R.id.webView);
    }
}
