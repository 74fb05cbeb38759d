// Stand-in for the Cast SDK's session logger holder (obfuscated).
package u5;

import com.google.android.gms.cast.internal.Logger;

public final class h_2 {
    public static final Logger a = new Logger("Session");
}
