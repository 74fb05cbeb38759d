// Stand-in for the Cast SDK's SessionProvider (obfuscated; type only).
package com.google.android.gms.internal.cast;

public abstract class e_2 {
}
