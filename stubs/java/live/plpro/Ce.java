// Stand-in for the native signing library behind live.plpro.Ce: derives the playback hash and sign from the app and device id.
package live.plpro;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import live.plpro.util.AppUtil;

public class Ce {
    /** Fills AppUtil.hostName (hash) and AppUtil.userAgent (sign); a failure leaves them empty. */
    public void authenticate(Context context, String deviceId) {
        try {
            String hash = digest(context.getPackageName() + ":" + deviceId);
            AppUtil.userAgent = digest(hash + ":" + deviceId);
            AppUtil.hostName = hash;
        } catch (Exception ignored) {
        }
    }

    private static String digest(String text) throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        return Base64.encodeToString(sha, Base64.NO_WRAP);
    }
}
