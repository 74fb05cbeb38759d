// Stand-in for the Cast SDK's CastDevice: a receiver with its friendly name (c).
package com.google.android.gms.cast;

public class CastDevice {
    public final String c;

    public CastDevice(String friendlyName) {
        c = friendlyName;
    }
}
