/*
 * A started, unbound service that holds the cast session in the foreground under notification id
 * 101. When the controller has no notification of its own, createNotification builds a fallback
 * whose Disconnect action broadcasts ACTION_STOP to Receiver. Receiver then cancels id 101 and
 * stops this service through the static instance field. onCreate and onDestroy set and clear the
 * static running flag and instance. When no running server is attached, onCreate also launches a
 * RunnableTask on a new thread.
 */
package live.plpro.services;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.browse.RunnableTask;

import live.plpro.App;
import live.plpro.R;
import live.plpro.response.ResultHandler;
import live.plpro.upnp.Receiver;

import dlna.DlnaController;

import app.ads.DlnaHttpServer;

public class CastService extends Service {

    public static CastService instance = null;
    public DlnaHttpServer server;
    public static boolean running = false;
    public static ResultHandler castSession;

    /**
     * Creates the "Channel_id" channel on Android 8 and later only if a scan of the existing
     * channels does not find it. It then builds an ongoing, alert-once notification on that
     * channel with a Disconnect action.
     */
    public static Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Channel_id";
            boolean isActive = false;
            for (NotificationChannel c : notificationManager.getNotificationChannels()) {
                if (c.getId().equals(NOTIFICATION_CHANNEL_ID)) {
                    isActive = true;
                }
            }
            if (!isActive) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ChannelPrivate", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
        Intent actionIntent = new Intent(App.instance, Receiver.class);
        actionIntent.setAction("ACTION_STOP");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same broadcast each time a
        // notification is built.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.instance, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.instance, "Channel_id");
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle(App.instance.getString(R.string.waiting));
        builder.setContentText("");
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.addAction(R.drawable.cast_ic_expanded_controller_stop, App.instance.getString(R.string.disconnect), pendingIntent);
        builder.setPriority(0);
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is driven only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CastService.running = true;
        CastService.instance = this;
        if (server == null || !server.running) {
            new Thread(new RunnableTask(this, 3)).start();
        }
    }

    @Override
    public void onDestroy() {
        CastService.running = false;
        CastService.instance = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // Any exception from startForeground is dropped, which leaves the service started but not
        // in the foreground.
        try {
            // The DlnaController notification is preferred over the fallback. Both are posted
            // under id 101, the id Receiver cancels on disconnect.
            if(DlnaController.getInstance().notification != null) {
                startForeground(101, DlnaController.getInstance().notification);
            } else {
                startForeground(101, createNotification());
            }
        } catch (Exception ignored) {}
        // START_STICKY asks the system to recreate the service after killing it. onStartCommand is
        // then called again, possibly with a null intent.
        return START_STICKY;
    }

}
