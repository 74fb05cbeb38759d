// Stand-in for androidx.core.app.NotificationCompat: its Builder over the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {
    public static class Builder extends a0.a0_2 {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            a_13.icon = icon;
            return this;
        }

        public Builder setColor(int color) {
            c_3 = color;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            e(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            d(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            f(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setSound(Uri sound) {
            h(sound);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            a_7 = intent;
            return this;
        }

        public Notification build() {
            return b();
        }
    }
}
