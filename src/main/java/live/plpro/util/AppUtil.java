/*
 * Holds shared static settings with their default values, plus a helper that reports an installed
 * package's APK size.
 */
package live.plpro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

import live.plpro.App;

public final class AppUtil {

	public static boolean active = true;
	public static boolean enabled = false;
	public static String ADDRESS = "";
	public static String token = "";
	public static String hostName = "";
	public static String userAgent = "";

	/**
	 * Returns the length in bytes of the package's public APK file. It returns 0 when the package
	 * is not found or any other exception occurs.
	 */
	public static long apkSize(String id) {
		try {
			Context context = App.instance.getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo appInfo = packageManager.getApplicationInfo(id, 0);
			return new File(appInfo.publicSourceDir).length();
		} catch (Exception ignored) {}
		return 0;
	}

}
