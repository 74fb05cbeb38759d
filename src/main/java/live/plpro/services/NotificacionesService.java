/*
 * Shows each incoming Firebase message that has a notification part as a local notification, but
 * only while the "notificaciones_general" preference is true. The title and body come from the
 * notification part. Every data entry is copied as an extra onto an intent that opens
 * MainActivity, and that intent is wrapped in a PendingIntent used as the tap action.
 */
package live.plpro.services;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import live.plpro.App;
import live.plpro.MainActivity;
import live.plpro.R;

public class NotificacionesService extends FirebaseMessagingService {
    public static final String CHANNEL_ID = "notificaciones";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing preference reads as false, so nothing is shown until the preference has been
        // set to true.
        if (!App.instance.getPrefs().getBoolean("notificaciones_general", false)) return;
        // Messages without a notification are dropped, including payloads carrying only data.
        if(remoteMessage.getNotification() == null) return;
        ArrayMap<String, String> data = (ArrayMap<String,String>) remoteMessage.getData();
        String title = remoteMessage.getNotification().title;
        String message = remoteMessage.getNotification().body;
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra holds the local receive time in milliseconds. A data entry with the same key
        // overwrites it in the loop below.
        intent.putExtra("google.sent_time", System.currentTimeMillis());
        // Forward the message data to the activity
        for (Map.Entry<String,String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // CANCEL_CURRENT: a later message opens with its own extras, not those of the one it replaces.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            // Before Android 12 the intent is immutable and ONE_SHOT, so it can be sent only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Android 8 and later drop a notification that names no channel, so the messages get one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notificaciones", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.logo);
        notificationBuilder.setColor(ContextCompat.getColor(this, android.R.color.black));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification rather than
        // stack beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Nothing is done when the server reports deleted pending messages.
     */
    @Override
    public void onDeletedMessages() {

    }

}
