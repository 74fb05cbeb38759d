/*
 * Thin static wrappers over platform calls: transport and capability tests on NetworkCapabilities,
 * battery readings from BatteryManager, and two low-level socket helpers built on
 * android.system.Os. Each method is a single call with no shared state, so the methods can be
 * called in any order. Every method takes its platform object from the caller and does no null or
 * version check itself.
 */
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
 * NewApi lint is suppressed for each helper, so callers must check the API level first.
 */
public abstract class PlatformHelper {
    /**
     * Transport tests report the link types of a network; one network may carry several
     * transports, so these tests are not mutually exclusive.
     */
    @SuppressLint({"NewApi"})
    public static boolean hasCellularTransport(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    @SuppressLint({"NewApi"})
    public static boolean hasWifiTransport(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @SuppressLint({"NewApi"})
    public static boolean hasVpnTransport(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Capability tests return true only when the network advertises that capability; an absent
     * capability gives false, not an exception.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasDunCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_DUN);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasEimsCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_EIMS);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasFotaCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOTA);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasIaCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_IA);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasImsCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_IMS);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasMcxCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MCX);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasMmsCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasRcsCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_RCS);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasSuplCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL);
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public static boolean hasXcapCapability(NetworkCapabilities networkCapabilities) {
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_XCAP);
    }

    /**
     * Charge counter is read in microampere-hours and instantaneous current in microamperes;
     * getIntProperty returns a sentinel value rather than throwing when a device lacks the
     * property.
     */
    @SuppressLint({"NewApi"})
    public static int getChargeCounter(BatteryManager batteryManager) {
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
    }

    @SuppressLint({"NewApi"})
    public static int getCurrentNow(BatteryManager batteryManager) {
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
    }

    /**
     * Energy counter is read with getLongProperty, in nanowatt-hours, because the platform exposes
     * this counter as a long.
     */
    @SuppressLint({"NewApi"})
    public static long getEnergyCounter(BatteryManager batteryManager) {
        return batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
    }

    /**
     * revents is filled in by Os.poll; zeroing it lets the same StructPollfd be reused without
     * stale events from an earlier poll.
     */
    public static void clearRevents(StructPollfd structPollfd) {
        structPollfd.revents = (short) 0;
    }

    // 64 is MSG_DONTWAIT
    public static void receiveDatagram(FileDescriptor file, byte[] b, int byteCount) throws ErrnoException, SocketException {
        // Reads at most byteCount bytes into b from offset 0 without blocking; with no data
        // queued, recvfrom throws ErrnoException instead of waiting, and the null address means
        // the sender is not recorded.
        Os.recvfrom(file, b, 0, byteCount, 64, null);
    }
}
