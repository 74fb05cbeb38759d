// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult.
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.a_2;

public class StartForResultContract {
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    public a_2 parseResult(int resultCode, Intent data) {
        return new a_2(resultCode, data);
    }
}
