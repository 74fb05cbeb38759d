// Stand-in for the Cast SDK's CastOptions: the receiver application id and the settings the app passes.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

import app.callbacks.LaunchOptions;

public class CastOptions {
    public final String receiverApplicationId;
    public final List<String> supportedNamespaces;
    public final LaunchOptions launchOptions;
    public final boolean resumeSavedSession;
    public final CastMediaOptions castMediaOptions;
    public final boolean enableReconnectionService;
    public final double volumeDeltaBeforeIceCreamSandwich;

    /**
     * Keeps seven arguments; the rest, such as stopReceiverApplicationWhenEndingSession and
     * enableIpv6Support, are dropped, while the Cast SDK's CastOptions keeps them.
     */
    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
                       LaunchOptions launchOptions, boolean resumeSavedSession, CastMediaOptions castMediaOptions,
                       boolean enableReconnectionService, double volumeDelta, boolean enableIpv6Support,
                       boolean outputSwitcherEnabled, boolean remoteToLocalEnabled, List<String> routeIds,
                       boolean sessionTransferEnabled, int castConnectPolicy, boolean dynamicGroup) {
        this.receiverApplicationId = receiverApplicationId;
        this.supportedNamespaces = supportedNamespaces;
        this.launchOptions = launchOptions;
        this.resumeSavedSession = resumeSavedSession;
        this.castMediaOptions = castMediaOptions;
        this.enableReconnectionService = enableReconnectionService;
        this.volumeDeltaBeforeIceCreamSandwich = volumeDelta;
    }
}
