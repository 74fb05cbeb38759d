// Stand-in for Firebase Messaging's RemoteMessage, read from the push bundle (gcm.notification.* keys and data pairs).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public static final class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            a = title;
            b = body;
        }

        public String getTitle() {
            return a;
        }

        public String getBody() {
            return b;
        }
    }

    public final Bundle a_7;
    private p.b_2<String, String> data;

    public RemoteMessage(Bundle bundle) {
        a_7 = bundle;
    }

    public String getFrom() {
        return a_7.getString("from");
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new p.b_2<>();
            for (String key : a_7.keySet()) {
                Object value = a_7.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    public Notification getNotification() {
        String title = a_7.getString("gcm.notification.title");
        String body = a_7.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }
}
