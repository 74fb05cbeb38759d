// Stand-in for androidx.activity.result.ActivityResultLauncher: starts an activity whose result reaches a registered callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityResultLauncher {
    final Activity host;
    final int requestCode;
    final ActivityResultContracts.StartActivityForResult contract;
    final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity host, int requestCode, ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback callback) {
        this.host = host;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Intent input) {
        // Starts the activity with Activity.startActivityForResult and a fixed request code, while
        // AndroidX launches through its ActivityResultRegistry.
        host.startActivityForResult(contract.createIntent(host, input), requestCode);
    }

    /** Hands a finished activity's result to the callback; false when the code is not this launcher's. */
    public boolean dispatch(int code, int resultCode, Intent data) {
        if (code != requestCode) {
            return false;
        }
        callback.onActivityResult(contract.parseResult(resultCode, data));
        return true;
    }
}
