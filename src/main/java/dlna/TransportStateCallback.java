/*
 * Handles responses to DLNA control requests, and kind names the request: 0 for setting the media
 * URI, 1 for play, and any other value for transport state polling. Polling responses update
 * owner.state. On a change to STOPPED or PLAYING, they also update the layout, the timer and the
 * notification.
 */
package dlna;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import e6.HttpResponse;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import live.plpro.App;
import live.plpro.R;

import app.ads.AdManager;
import kc.ResponseListener;

public final class TransportStateCallback implements ResponseListener {

    public final int kind;
    public final DlnaController owner;

    public TransportStateCallback(DlnaController owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
        switch (kind){
            case 0:
            if(httpResponse.code == 200) {
                Activity activity = App.instance.currentActivity;
                if (activity != null) {
                    AdManager.showUnityAd(activity, "Interstitial_Android", null, true);
                }
                owner.appName = owner.media.name;
                owner.play();
                owner.scheduleRefresh();
            }else{
                // A failed URI set is retried once with forceMpeg turned on; the flag stays set,
                // so a second failure is not retried.
                if (!owner.forceMpeg) {
                    owner.forceMpeg = true;
                    owner.setMediaUri();
                }
            } return;
            case 1:
            if(httpResponse.code != 200 && owner.playCount < 5)
                try {
                    // Sleeps on the thread that delivers the response, then sends play again while
                    // playCount is below 5.
                    Thread.sleep(750L);
                    owner.play();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            default:
            // Code 0 advances position and still parses the body; any other non-200 code is
            // ignored.
            if(httpResponse.code == 0)
                ++owner.position;
            else if(httpResponse.code != 200)
                return;
            Matcher matcher = Pattern.compile("<CurrentTransportState>(.*?)</CurrentTransportState>").matcher((String)httpResponse.body);
            // A body without the tag leaves Unknown, which matches no state name, so the state
            // becomes TRANSITIONING.
            String newState = "Unknown";
            if(matcher.find())
                newState = matcher.group(1);
            if(!owner.state.toString().equals(newState)) {
                // Any change other than to STOPPED or PLAYING, such as PAUSED_PLAYBACK, leaves the
                // state TRANSITIONING.
                owner.state = PlaybackState.TRANSITIONING;
                if(newState != null) {
                    if (newState.equals("STOPPED")) {
                        owner.state = PlaybackState.STOPPED;
                        // Posted through the layout so the view change runs on the UI thread.
                        owner.layout.post(new DlnaTask(owner, 6));
                        Timer refresh = owner.refreshTimer;
                        if(refresh != null)
                            refresh.cancel();
                        // The next media's SetAVTransportURI schedules polling again on a new timer.
                        owner.refreshTimer = null;
                        owner.refreshScheduled = false;
                    } else if (newState.equals("PLAYING")) {
                        TextView title = owner.layout.findViewById(R.id.title);
                        TextView subTitle = owner.layout.findViewById(R.id.subtitle);
                        // The placeholder in the title format takes appName, which is set when the
                        // media URI was accepted.
                        title.setText(String.format(App.instance.getString(R.string.playing), owner.appName));
                        subTitle.setText(owner.device.friendlyName);
                        owner.state = PlaybackState.PLAYING;
                        owner.layout.post(new DlnaTask(owner, 7));
                        if (owner.dialog != null)
                            (new Handler(Looper.getMainLooper())).post(new DlnaTask(owner, 8));
                        owner.showNotification(owner.appName);
                        owner.updateNotification();
                    }
                }
            }
        }
    }
}
