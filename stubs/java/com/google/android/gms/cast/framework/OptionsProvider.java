// Stand-in for the Cast SDK's OptionsProvider, named in the manifest and created by the CastContext.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<com.google.android.gms.internal.cast.e_2> getAdditionalSessionProviders(Context context);
}
