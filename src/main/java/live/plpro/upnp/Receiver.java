/*
 * Handles the ACTION_STOP broadcast sent by the cast notification's Disconnect action and ignores
 * any other action.
 */
package live.plpro.upnp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import live.plpro.App;
import live.plpro.services.CastService;

import dlna.DlnaController;

public class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        String action = intent.getAction();
        switch (action) {
            case "ACTION_STOP":
                boolean isConnected = DlnaController.getInstance().device != null;
                // With no connected device, the notification and the service are left untouched.
                if (!isConnected) return;
                DlnaController.getInstance().autoPlay = false;
                DlnaController.getInstance().busy = false;
                DlnaController.getInstance().disconnect();
                NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                // 101 is the notification id CastService uses for its foreground notification.
                notificationManager.cancel(101);
                CastService castService = CastService.instance;
                if (castService != null) {
                    if (castService.server != null) {
                        // The server is marked not running and its socket is closed before the
                        // reference is dropped. An IOException from close is rethrown unchecked,
                        // and in that case stopSelf is not reached.
                        castService.server.running = false;
                        try { castService.server.serverSocket.close(); } catch (IOException e) { throw new RuntimeException(e); }
                        castService.server = null;
                    }
                    castService.stopSelf();
                }
                break;
        }
    }
}
