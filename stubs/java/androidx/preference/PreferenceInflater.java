// Stand-in for androidx.preference.PreferenceInflater: builds preferences from a preference XML.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceInflater {
    final Context context;
    final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /** Inflates the parser's root element with all its children. */
    public Preference inflate(XmlPullParser parser) {
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            Preference root = null;
            java.util.ArrayDeque<PreferenceGroup> parents = new java.util.ArrayDeque<>();
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG && !parents.isEmpty() && parser.getDepth() == parents.size()) {
                    parents.pop();
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                Preference p = create(parser.getName());
                p.init(attrs);
                if (root == null) {
                    root = p;
                } else if (!parents.isEmpty()) {
                    parents.peek().addPreference(p);
                }
                if (p instanceof PreferenceGroup) {
                    parents.push((PreferenceGroup) p);
                } else {
                    skip(parser);
                }
            }
            return root;
        } catch (Exception e) {
            // androidx throws an InflateException instead.
            throw new IllegalStateException("Error inflating preferences", e);
        }
    }

    static void skip(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
        }
    }

    Preference create(String tag) {
        String name = tag.substring(tag.lastIndexOf('.') + 1);
        switch (name) {
            case "PreferenceScreen": return new PreferenceScreen(context);
            case "PreferenceCategory": return new PreferenceGroup(context);
            case "ListPreference": return new ListPreference(context);
            case "EditTextPreference": return new EditTextPreference(context);
            case "SwitchPreference": case "SwitchPreferenceCompat": case "CheckBoxPreference":
                return new SwitchPreference(context);
            // Unknown tags become a plain Preference, while androidx loads the named class and
            // fails when it cannot.
            default: return new Preference(context);
        }
    }
}
