// Stand-in for androidx.preference.SwitchPreference: an on/off setting.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Unlike androidx, this extends Preference directly, not TwoStatePreference.
 */
public class SwitchPreference extends Preference {
    public SwitchPreference(Context context) {
        super(context);
    }

    boolean checked() {
        return prefs().getBoolean(key, Boolean.parseBoolean(defaultValue));
    }

    @Override
    void onClick() {
        change(!checked());
    }

    @Override
    View widget(Context context) {
        Switch toggle = new Switch(context);
        toggle.setChecked(checked());
        toggle.setClickable(false);
        toggle.setFocusable(false);
        return toggle;
    }
}
