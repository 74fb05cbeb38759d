// Stand-in for androidx.core.app.NotificationCompat.Builder (obfuscated): builds a framework Notification.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;

import java.util.ArrayList;

public class a0_2 {
    final Context context;
    final String channelId;
    /** The notification: icon, flags and sound are kept on it. */
    public final Notification a_13 = new Notification();
    /** Colour. */
    public int c_3;
    /** Content intent. */
    public PendingIntent a_7;
    /** Priority. */
    public int b_5;
    public int defaults;
    CharSequence title, text;
    final ArrayList<Notification.Action> actions = new ArrayList<>();

    public a0_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Title. */
    public a0_2 e(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Text. */
    public a0_2 d(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Sets or clears a Notification.FLAG_*. */
    public a0_2 f(int flag, boolean on) {
        a_13.flags = on ? a_13.flags | flag : a_13.flags & ~flag;
        return this;
    }

    /** Sound. */
    public a0_2 h(Uri sound) {
        a_13.sound = sound;
        return this;
    }

    /** Adds an action button. */
    public a0_2 a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(Icon.createWithResource(context, icon), title, intent).build());
        return this;
    }

    /** Build. */
    public Notification b() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(a_13.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(a_7)
                .setColor(c_3)
                .setPriority(b_5)
                .setDefaults(defaults);
        if (a_13.sound != null) {
            builder.setSound(a_13.sound);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        Notification n = builder.build();
        n.flags |= a_13.flags;
        return n;
    }
}
