// Stand-in for Firebase Messaging's RemoteMessage under its obfuscated name: e() notification, d() data.
package x9;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class s extends RemoteMessage {
    public s(Bundle bundle) {
        super(bundle);
    }

    public Notification e() {
        return getNotification();
    }

    public Map<String, String> d() {
        return getData();
    }
}
