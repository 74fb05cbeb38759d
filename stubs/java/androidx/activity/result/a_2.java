// Stand-in for androidx.activity.result.ActivityResult (obfuscated): result code and data of a started activity.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int a;
    public final Intent a_5;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.a_5 = data;
    }
}
