// Stand-in for the Cast SDK's feature-usage ids (obfuscated).
package com.google.android.gms.internal.cast;

public enum r1_2 {
    INSTRUCTIONS_VIEW, SEEK_CONTROLLER, CAF_EXPANDED_CONTROLLER, CAST_SDK_DEFAULT_DEVICE_DIALOG, CAST_DEFAULT_MEDIA_ROUTER_DIALOG
}
