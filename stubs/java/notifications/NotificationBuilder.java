// Stand-in for androidx.core.app.NotificationCompat.Builder under readable names.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationBuilder extends a0.a0_2 {
    public final Notification notification = a_13;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        e(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        d(text);
        return this;
    }

    public NotificationBuilder setFlag(int flag, boolean on) {
        f(flag, on);
        return this;
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        a(icon, title, intent);
        return this;
    }

    public Notification build() {
        return b();
    }
}
