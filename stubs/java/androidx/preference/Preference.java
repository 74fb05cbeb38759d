// Stand-in for androidx.preference.Preference: one stored setting shown as a row with title and summary.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    /** Called before a new value is stored; false keeps the old one. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    final Context context;
    String key;
    CharSequence title, summary;
    String defaultValue;
    PreferenceManager manager;
    public OnPreferenceChangeListener mOnChangeListener;
    public boolean mVisible = true;
    /** The rows this preference is shown in. */
    public PreferenceGroupAdapter mListener;

    public Preference(Context context) {
        this.context = context;
    }

    public String getKey() {
        return key;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        mOnChangeListener = listener;
    }

    /** Reads key, title, summary and default value from the XML element. */
    public void init(AttributeSet attrs) {
        key = string(attrs, "key");
        title = text(attrs, "title");
        summary = text(attrs, "summary");
        // Kept as text for every type, while androidx has each subclass read its own default, such
        // as a boolean for a switch.
        defaultValue = string(attrs, "defaultValue");
    }

    int index(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Matched by local name alone, so the namespace makes no difference, while androidx
            // reads attributes through styled attributes and theme defaults.
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The resource an attribute refers to ("@..."), or 0 for a plain value. */
    static int resource(AttributeSet attrs, int i) {
        String raw = attrs.getAttributeValue(i);
        return raw != null && raw.startsWith("@") ? attrs.getAttributeResourceValue(i, 0) : 0;
    }

    CharSequence text(AttributeSet attrs, String name) {
        int i = index(attrs, name);
        if (i < 0) {
            return null;
        }
        int res = resource(attrs, i);
        if (res == 0) {
            return attrs.getAttributeValue(i);
        }
        TypedValue value = new TypedValue();
        context.getResources().getValue(res, value, true);
        return value.coerceToString();
    }

    String string(AttributeSet attrs, String name) {
        CharSequence s = text(attrs, name);
        return s == null ? null : s.toString();
    }

    CharSequence[] array(AttributeSet attrs, String name) {
        int i = index(attrs, name);
        int res = i < 0 ? 0 : resource(attrs, i);
        return res == 0 ? null : context.getResources().getTextArray(res);
    }

    void attach(PreferenceManager manager) {
        this.manager = manager;
    }

    SharedPreferences prefs() {
        return manager.prefs();
    }

    /** Asks the listener; on yes stores the value and refreshes the rows. */
    boolean change(Object value) {
        // In androidx, callChangeListener only asks and the subclass persists; here the value is
        // also written and every row is redrawn.
        if (mOnChangeListener != null && !mOnChangeListener.onPreferenceChange(this, value)) {
            return false;
        }
        SharedPreferences.Editor editor = manager.editor();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every non-Boolean value is stored as a string, while androidx persists each value by
            // its own type.
            editor.putString(key, String.valueOf(value));
        }
        manager.done(editor);
        if (mListener != null) {
            mListener.updatePreferences();
        }
        return true;
    }

    CharSequence summary() {
        return summary;
    }

    void onClick() {
    }

    View widget(Context context) {
        return null;
    }

    /** The row: title and summary, the widget at the end; a click acts on the preference. */
    public View row(Context context) {
        // Rows are built in code here, not from androidx's preference layouts in a RecyclerView.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(this instanceof PreferenceGroup ? 14 : 16);
        texts.addView(titleView);
        CharSequence s = summary();
        if (s != null && s.length() > 0) {
            TextView summaryView = new TextView(context);
            summaryView.setText(s);
            summaryView.setAlpha(0.7f);
            texts.addView(summaryView);
        }
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        View widget = widget(context);
        if (widget != null) {
            row.addView(widget);
        }
        if (!(this instanceof PreferenceGroup)) {
            row.setOnClickListener(v -> onClick());
        }
        return row;
    }
}
