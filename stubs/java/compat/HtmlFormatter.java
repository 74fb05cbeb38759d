// Stand-in for androidx.core.text.HtmlCompat: HTML text to a styled Spanned.
package compat;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatter {
    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
