/*
 * Keeps only the command string from its constructor arguments, in a.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class l0_2 {
    public final String a;

    public l0_2(String command, Bundle bundle, ResultReceiver resultReceiver) {
        this.a = command;
    }
}
