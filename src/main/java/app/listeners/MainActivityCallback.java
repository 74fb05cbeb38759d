/*
 * Turns a load result into MainActivity's next startup step. Every error ends in
 * MainActivity.handleRestart, with a boolean chosen by kind. On success, kind 0 posts a UI-thread
 * task and then either verifies the pro account or goes straight to the start screen. Other kinds
 * check the device's DNS settings, may set AppUtil.hostName to "ad_problem" and schedule startup,
 * and then choose the start screen.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import app.ads.CompatHelper;
import app.ads.LoadListener;
import app.ads.StartupHelper;
import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.util.AppUtil;

/**
 * Adapts LoadListener results for MainActivity. Kind 0 drives one startup flow, and any other
 * kind runs the DNS check flow.
 */
public final class MainActivityCallback implements LoadListener {
    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // app.ads.LoadListener
    public final void onError(int code) {
        // For kind 0, only error code 1001 passes true; any other code, such as 500, passes false.
        // Other kinds always pass true.
        boolean useBackupHost = true;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (code != 1001) {
                    useBackupHost = false;
                }
                MainActivity.handleRestart(mainActivity, useBackupHost);
                return;
            default:
                MainActivity.handleRestart(mainActivity, true);
                return;
        }
    }

    @Override // app.ads.LoadListener
    public final void onSuccess() {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                mainActivity.runOnUiThread(new androidx.activity.b_2(this, 27));
                // The "ok" preference defaults to false, so when it is absent the else branch
                // runs: the main list is disabled and the start screen is chosen directly.
                if (App.instance.getPrefs().getBoolean("ok", false)) {
                    mainActivity.verifyProAccount();
                    return;
                } else {
                    mainActivity.setMainListEnabled(false);
                    MainActivity.chooseStartScreen(mainActivity);
                    return;
                }
            default:
                // Flags an ad-blocking DNS (AdGuard) configured on the device.
                dnsCheck:
                {
                    // Any exception in either check, such as a NullPointerException from a lookup,
                    // is swallowed, and control still reaches chooseStartScreen.
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (Build.VERSION.SDK_INT >= 21) {
                            for (Network network : connectivityManager.getAllNetworks()) {
                                if (connectivityManager.getNetworkInfo(network).isConnected()) {
                                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                                    int dnsIndex = 0;
                                    while (true) {
                                        if (dnsIndex < linkProperties.getDnsServers().size()) {
                                            String inetAddress = linkProperties.getDnsServers().get(dnsIndex).toString();
                                            // InetAddress.toString() gives "hostname/address", and
                                            // with no host name the text starts with "/". That is
                                            // why both prefixes begin with a slash. One IPv4
                                            // prefix and one IPv6 prefix are tested, and only on
                                            // connected networks.
                                            if (inetAddress.startsWith("/94.140.1") || inetAddress.startsWith("/2a10:50c0::")) {
                                                AppUtil.hostName = "ad_problem";
                                                StartupHelper.scheduleStartup();
                                                // Leaving the labeled block skips the private DNS
                                                // check, so scheduleStartup runs at most once per
                                                // call.
                                                break dnsCheck;
                                            }
                                            dnsIndex++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Private DNS is read only on API 28 and up, and only from the active
                        // network. A server name containing "adguard" sets the same flag but does
                        // not end the block early.
                        if (Build.VERSION.SDK_INT >= 28) {
                            LinkProperties linkProperties2 = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
                            if (linkProperties2.isPrivateDnsActive()) {
                                CompatHelper.queryPrivateDns(linkProperties2);
                                if (linkProperties2.getPrivateDnsServerName() != null && linkProperties2.getPrivateDnsServerName().contains("adguard")) {
                                    AppUtil.hostName = "ad_problem";
                                    StartupHelper.scheduleStartup();
                                }
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                // Reached on every path of this branch: after a match, after no match, and after a
                // swallowed exception.
                MainActivity.chooseStartScreen(mainActivity);
                return;
        }
    }
}
