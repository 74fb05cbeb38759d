/*
 * Shows each incoming Firebase Cloud Messaging message that carries a notification part as a
 * system notification, but only while the stored preference notificaciones_general is true. The
 * message's data entries are copied as extras onto an Intent for MainActivity. That Intent is
 * wrapped in a PendingIntent, which opens when the notification is tapped. Every notification uses
 * id 0, so each new one replaces the one before.
 */
package live.plpro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificacionesService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SharedPreferences sp=App.instance.getPrefs();
        // The switch defaults to false, so every message is dropped until the preference has been
        // stored as true.
        boolean estado = sp.getBoolean("notificaciones_general", false);
        if(!estado){
            return;
        }
        Map<String, String> params = remoteMessage.getData();

        // Messages without a notification part, such as data-only payloads, are dropped.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String messageBody = remoteMessage.getNotification().getBody();
        String messageTitle = remoteMessage.getNotification().getTitle();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This is the receipt time in milliseconds on this device; a data entry with the same key,
        // copied in the loop below, overwrites it.
        intent.putExtra("google.sent_time", System.currentTimeMillis());
        // Each data value is added as a String extra under its own key.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        PendingIntent pendingIntent;
        // From Android S on, a PendingIntent must declare its mutability, so FLAG_MUTABLE is used
        // there. CANCEL_CURRENT: a later message opens with its own extras, not those of the one
        // it replaces.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            // Before Android S, FLAG_ONE_SHOT lets a tap on the notification open the activity
            // only once.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "notificaciones";
        // Android 8 and later drop a notification that names no channel, so the messages get one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, "Notificaciones", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.logo)
                        .setColor(ContextCompat.getColor( this,android.R.color.black))
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Because the id is fixed at 0, only the latest message stays in the notification shade.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onDeletedMessages() {

    }
}
