// Stand-in for the Cast SDK's CastMediaOptions.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    public final String mediaIntentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final NotificationOptions notificationOptions;

    /**
     * Drops imagePicker and both flags, which the Cast SDK's class keeps.
     */
    public CastMediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, Object imagePicker,
                            NotificationOptions notificationOptions, boolean disableRemoteControlNotification,
                            boolean mediaSessionEnabled) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
    }
}
