// Stand-in for androidx.core.app.NotificationCompat: its Builder over the framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;

import java.util.ArrayList;

public final class NotificationCompat {
    public static class Builder {
        final Context mContext;
        final String mChannelId;
        /** The notification: icon, flags, sound and defaults are kept on it. */
        final Notification mNotification = new Notification();
        int mColor;
        PendingIntent mContentIntent;
        int mPriority;
        CharSequence mContentTitle, mContentText;
        final ArrayList<Notification.Action> mActions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setColor(int color) {
            mColor = color;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.mContentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.mContentText = text;
            return this;
        }

        /** Sets or clears a Notification.FLAG_*. */
        private void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            return this;
        }

        public Builder setDefaults(int defaults) {
            mNotification.defaults = defaults;
            return this;
        }

        public Builder setPriority(int priority) {
            mPriority = priority;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            mActions.add(new Notification.Action.Builder(Icon.createWithResource(mContext, icon), title, intent).build());
            return this;
        }

        public Notification build() {
            // This two-argument Notification.Builder constructor exists only from API 26, while
            // NotificationCompat also builds notifications on older versions.
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setColor(mColor)
                    .setPriority(mPriority)
                    .setDefaults(mNotification.defaults);
            if (mNotification.sound != null) {
                builder.setSound(mNotification.sound);
            }
            for (Notification.Action action : mActions) {
                builder.addAction(action);
            }
            Notification n = builder.build();
            n.flags |= mNotification.flags;
            return n;
        }
    }
}
