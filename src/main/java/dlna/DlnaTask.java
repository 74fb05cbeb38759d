/*
 * Runs one of several DLNA actions on a DlnaController, chosen by kind. Kinds 0 and 1 restore the
 * plain dlna icon and hide the layout, 4 and 5 show the menu item only when devices were found, 6
 * and 7 hide or show the layout, and any other kind dismisses the dialog and marks the icon
 * connected. Kinds 2 and 3 do SSDP discovery over UDP and pass every received datagram to
 * parseSsdpResponse; they block on sockets, while the other kinds touch views and so need the UI
 * thread.
 */
package dlna;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import app.listeners.MainActivityCallbacks;
import app.listeners.MainStartupTask;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Objects;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

import config.Config;

public final class DlnaTask implements Runnable{

    public final int kind;
    public final DlnaController owner;

    public DlnaTask(DlnaController owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind){
        case 0:
                if(owner.menuItem != null) {
                    owner.menuItem.setIcon(R.drawable.dlna);
                }if(owner.layout != null){
                    owner.layout.setVisibility(View.GONE);
                }
            return;
        case 1:
            if(owner.menuItem != null) {
                owner.menuItem.setIcon(R.drawable.dlna);
            }
            if(owner.layout != null){
                owner.layout.setVisibility(View.GONE);
            }
            return;
        case 2:
        // With the SSDP target set to this machine there is no multicast group to listen to.
        if (System.getProperty("dlna.ssdp") != null) return;
        // Binds the SSDP port and joins its multicast group to hear announcements from renderers.
        try (MulticastSocket multicastSocket = new MulticastSocket(1900)) {
            multicastSocket.joinGroup(InetAddress.getByName("239.255.255.250"));
            byte[] buffer = new byte[4096];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

            // autoPlay is checked only between datagrams, and receive has no timeout, so clearing
            // it stops the loop only after the next packet arrives.
            while (owner.autoPlay) {
                multicastSocket.receive(packet);
                String response = new String(packet.getData(), 0, packet.getLength());
                owner.parseSsdpResponse(response);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            return;
        case 3:
        try{
            WifiManager wifiManager = (WifiManager)App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if(wifiManager != null){
                // Holds a Wi-Fi multicast lock for the whole search so the device does not filter
                // out multicast packets.
                WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("DLNA");
                multicastLock.acquire();
                // The socket is closed and the lock released on every exit.
                try (DatagramSocket datagramSocket = new DatagramSocket()) {
                    datagramSocket.setBroadcast(true);
                    // Four seconds matches the MX value in the request, which is the longest a
                    // renderer may wait before it answers.
                    datagramSocket.setSoTimeout(4000);
                    String SSDP_MSG = "M-SEARCH * HTTP/1.1\r\n" +
                            "HOST: 239.255.255.250:1900\r\n" +
                            "MAN: \"ssdp:discover\"\r\n" +
                            "MX: 4\r\n" +
                            "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n" +
                            "\r\n";
                    // System property dlna.ssdp ("host:port") sends the search elsewhere, e.g. to a renderer on this machine.
                    String[] target = System.getProperty("dlna.ssdp", "239.255.255.250:1900").split(":");
                    DatagramPacket packet = new DatagramPacket(SSDP_MSG.getBytes(), SSDP_MSG.getBytes().length, InetAddress.getByName(target[0]), Integer.parseInt(target[1]));
                    datagramSocket.send(packet);
                    byte[] buffer = new byte[4096];
                    DatagramPacket inPacket = new DatagramPacket(buffer, buffer.length);
                    // Collect answers until the socket times out
                    while(true) {
                        try {
                            // Any exception ends collection, most often the timeout after four
                            // quiet seconds.
                            datagramSocket.receive(inPacket);
                            String response = new String(inPacket.getData(), 0, inPacket.getLength());
                            owner.parseSsdpResponse(response);
                        } catch (Exception e) {
                            break;
                        }
                    }
                } finally {
                    multicastLock.release();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
            return;
        case 4:
            // The menu item is shown only while at least one device has been found.
            owner.menuItem.setVisible(owner.devices.size() > 0);
            return;
        case 5: MainActivityCallbacks activityCallbacks = owner.activityCallbacks;
            if (owner.menuItem != null) {
                owner.menuItem.setVisible(owner.devices.size() > 0);
            }
            if (activityCallbacks != null) {
                // The showcase runs only outside TV mode and only while the dlna_showcase
                // preference is still false.
                MainActivity activity = activityCallbacks.activity;
                // Show the DLNA showcase once, while its menu item is visible
                if (!Config.isTvMode() && !App.instance.getPreferences().getBoolean("dlna_showcase", false)) {
                    MenuItem dlnaMenuItem = activity.dlnaMenuItem;
                    if (dlnaMenuItem != null && dlnaMenuItem.isVisible()) {
                        Objects.toString(activity.dlnaMenuItem.getActionView());
                        // Posting defers MainStartupTask kind 2 until the current message
                        // finishes.
                        new Handler().post(new MainStartupTask(activity, 2));
                    }
                }
            }
            return;
        case 6: owner.layout.setVisibility(View.GONE);
            return;
        case 7: owner.layout.setVisibility(View.VISIBLE);
            return;
        default:
            // Reached for any kind not listed above, such as the 8 that TransportStateCallback
            // posts once playback starts with the dialog open.
            owner.dialog.dismiss();
            // Clearing the reference lets later checks of owner.dialog see that the dialog is
            // gone.
            owner.dialog = null;
            if (owner.menuItem != null) {
                owner.menuItem.setIcon(R.drawable.dlna_connected);
            }
            return;
        }

    }
}
