// Stand-in for Play services' ProviderInstaller: the JVM's providers are used as they are.
package com.google.android.gms.security;

import android.content.Context;

public final class ProviderInstaller {
    public static void installIfNeeded(Context context) {
        // Installs nothing, unlike Play services.
        if (context == null) throw new IllegalArgumentException("context");
    }
}
