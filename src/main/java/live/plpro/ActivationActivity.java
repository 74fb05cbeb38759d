/*
 * Two buttons share one code field, and each gets an ActivationClickListener with its own index;
 * the listener side then calls activate, showNoAdDialog or the success dialog. activate builds the
 * request from the typed code. It hands the answer to a ResultCallback on the UI thread, together
 * with the preferences editor and the stored activation count.
 */
package live.plpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.ActivationClickListener;
import kc.HttpRequest;
import live.plpro.tasks.ResultCallback;

/**
 * Activates a TV box: the user types the code that the box shows and watches an ad (a rewarded
 * one on the first button, an interstitial on the second); the backend then adds ad-free time to
 * that code and answers with it (ResultCallback 1).
 */
public class ActivationActivity extends AppCompatActivity {
    public static int defaultValue;
    public EditText code;
    public Button rewarded, interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        setTitle(R.string.activation);
        code = findViewById(R.id.code);
        rewarded = findViewById(R.id.button);
        interstitial = findViewById(R.id.button2);
        rewarded.setOnClickListener(new ActivationClickListener(0, rewarded, this));
        interstitial.setOnClickListener(new ActivationClickListener(1, interstitial, this));
    }

    /** After the ad: asks the backend to activate the typed code; type 1 is the rewarded ad, 2 the interstitial. */
    public static void activate(int type, Button button, ActivationActivity activity) {
        SharedPreferences prefs = App.instance.getPrefs();
        // The callback gets the stored activation_count (0 when it was never saved), an editor for
        // the same preferences, the pressed button and kind 1.
        ResultCallback callback = new ResultCallback(activity, prefs.edit(), new AtomicInteger(prefs.getInt("activation_count", 0)), button, 1);
        // The code is trimmed and upper-cased with Locale.ROOT, so " ab12 " becomes "AB12"
        // whatever the device language. The answer arrives on a worker thread and is moved to the
        // UI thread before the callback touches any view.
        HttpRequest request = new HttpRequest("activation/activate/" + activity.code.getText().toString().trim().toUpperCase(Locale.ROOT),
                r -> activity.runOnUiThread(() -> callback.onResponse(r)));
        // type is sent as a query parameter and the body stays null, so the request is a GET.
        request.params.put("type", String.valueOf(type));
        request.send();
    }

    /** No ad could be shown (none loaded, or the reward cool-down is on): nothing is activated. */
    public static void showNoAdDialog(ActivationActivity activity) {
        // Both buttons get the show label back and are enabled again, whichever one was pressed.
        for (Button button : new Button[] {activity.rewarded, activity.interstitial}) {
            button.setText(R.string.show);
            button.setEnabled(true);
        }
        new AlertDialog.Builder(activity).setMessage(R.string.no_ad).setPositiveButton(R.string.ok, null).show();
    }

    /** time: the ad-free time the code now has, in milliseconds. */
    public void showSuccessDialog(long time) {
        // Whole hours, then the leftover minutes, with seconds dropped. Example: 5430000 ms is 1 h
        // with 1830000 ms left over, which is 30 min, giving "1h 30m".
        String left = String.format(Locale.ROOT, "%dh %dm", time / 3600000, time % 3600000 / 60000);
        new AlertDialog.Builder(this).setTitle(R.string.activation)
                .setMessage(getString(R.string.activation_success, left)).setPositiveButton(R.string.ok, null).show();
    }
}
