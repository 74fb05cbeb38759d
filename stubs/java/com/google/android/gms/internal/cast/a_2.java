// Stand-in for the Cast SDK's route dialog factory (obfuscated) handed to MediaRouteButton.
package com.google.android.gms.internal.cast;

public class a_2 {
    public static a_2 a;
}
