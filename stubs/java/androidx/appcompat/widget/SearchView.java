// Stand-in for androidx.appcompat.widget.SearchView: the framework SearchView whose query field and close button carry the app's ids.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends the framework SearchView, while AndroidX's SearchView is a LinearLayoutCompat with its
 * own layout and ids.
 */
public class SearchView extends android.widget.SearchView {
    /** The query field. */
    public SearchAutoComplete mSearchSrcTextView;
    /** The last query text. */
    public CharSequence mUserQuery = "";

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchSrcTextView = (SearchAutoComplete) adopt("search_src_text");
        adopt("search_close_btn");
    }

    /** Gives an inner view the app's id of the same name, so that the app can find it. */
    private View adopt(String name) {
        View v = findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
        int appId = getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (v != null && appId != 0) {
            v.setId(appId);
        }
        return v;
    }

    /** Drops the focus (and the keyboard) after the query was cleared. */
    public void e() {
        clearFocus();
    }
}
