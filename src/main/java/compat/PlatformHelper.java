package compat;

import android.annotation.SuppressLint;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructPollfd;

import java.io.FileDescriptor;
import java.net.SocketException;

/**
 * Each helper passes the raw value of a platform constant, and NewApi lint is suppressed, so
 * callers must check the API level first.
 */
public abstract class PlatformHelper {
    @SuppressLint({"NewApi"})
    public static boolean hasCellularTransport(NetworkCapabilities networkCapabilities) {
        // 0 is the value of NetworkCapabilities.TRANSPORT_CELLULAR.
        return networkCapabilities.hasTransport(0);
    }

    @SuppressLint({"NewApi"})
    public static boolean hasWifiTransport(NetworkCapabilities networkCapabilities) {
        // 1 is the value of NetworkCapabilities.TRANSPORT_WIFI.
        return networkCapabilities.hasTransport(1);
    }

    @SuppressLint({"NewApi"})
    public static boolean hasVpnTransport(NetworkCapabilities networkCapabilities) {
        // 4 is the value of NetworkCapabilities.TRANSPORT_VPN.
        return networkCapabilities.hasTransport(4);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasDunCapability(NetworkCapabilities networkCapabilities) {
        // 2 is the value of NET_CAPABILITY_DUN.
        return networkCapabilities.hasCapability(2);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasEimsCapability(NetworkCapabilities networkCapabilities) {
        // 10 is the value of NET_CAPABILITY_EIMS.
        return networkCapabilities.hasCapability(10);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasFotaCapability(NetworkCapabilities networkCapabilities) {
        // 3 is the value of NET_CAPABILITY_FOTA.
        return networkCapabilities.hasCapability(3);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasIaCapability(NetworkCapabilities networkCapabilities) {
        // 7 is the value of NET_CAPABILITY_IA.
        return networkCapabilities.hasCapability(7);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasImsCapability(NetworkCapabilities networkCapabilities) {
        // 4 is the value of NET_CAPABILITY_IMS.
        return networkCapabilities.hasCapability(4);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasMcxCapability(NetworkCapabilities networkCapabilities) {
        // 23 is the value of NET_CAPABILITY_MCX.
        return networkCapabilities.hasCapability(23);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasMmsCapability(NetworkCapabilities networkCapabilities) {
        // 0 is the value of NET_CAPABILITY_MMS.
        return networkCapabilities.hasCapability(0);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasRcsCapability(NetworkCapabilities networkCapabilities) {
        // 8 is the value of NET_CAPABILITY_RCS.
        return networkCapabilities.hasCapability(8);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasSuplCapability(NetworkCapabilities networkCapabilities) {
        // 1 is the value of NET_CAPABILITY_SUPL.
        return networkCapabilities.hasCapability(1);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasXcapCapability(NetworkCapabilities networkCapabilities) {
        // 9 is the value of NET_CAPABILITY_XCAP.
        return networkCapabilities.hasCapability(9);
    }

    @SuppressLint({"NewApi"})
    public static int getChargeCounter(BatteryManager batteryManager) {
        // 1 is the value of BATTERY_PROPERTY_CHARGE_COUNTER.
        return batteryManager.getIntProperty(1);
    }

    @SuppressLint({"NewApi"})
    public static int getCurrentNow(BatteryManager batteryManager) {
        // 2 is the value of BATTERY_PROPERTY_CURRENT_NOW.
        return batteryManager.getIntProperty(2);
    }

    @SuppressLint({"NewApi"})
    public static long getEnergyCounter(BatteryManager batteryManager) {
        // 5 is the value of BATTERY_PROPERTY_ENERGY_COUNTER, read as a long.
        return batteryManager.getLongProperty(5);
    }

    /**
     * Reset before the struct is passed to another poll, so events from the previous poll are not
     * read again.
     */
    public static void clearRevents(StructPollfd structPollfd) {
        structPollfd.revents = (short) 0;
    }

    // 64 is MSG_DONTWAIT
    public static void receiveDatagram(FileDescriptor file, byte[] b, int byteCount) throws ErrnoException, SocketException {
        // Returns at once instead of blocking and throws ErrnoException when no datagram is
        // queued. The null address means the sender is not recorded.
        Os.recvfrom(file, b, 0, byteCount, 64, null);
    }
}
