package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Locale;

import app.ads.Resolution;
import app.ads.TrackOption;
import app.ads.VideoPlayerManager;
import app.media.Genre;
import app.media.Stream;
import live.plpro.PlayerActivity;
import live.plpro.R;
import live.plpro.SettingsActivity;

/**
 * Player button handler by kind: 0 controls, 1 settings, 2 aspect ratio, 3 audio, 4 quality, 5
 * channels, 6 EPG, 7 orientation, anything else picture-in-picture.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerClickListener(PlayerActivity playerActivity, int i) {
        this.kind = i;
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        String languageName;
        int i2 = this.kind;
        PlayerActivity playerActivity = this.activity;
        switch (i2) {
            case 0:
                boolean z = PlayerActivity.visible;
                playerActivity.toggleControls();
                return;
            case 1:
                boolean z2 = PlayerActivity.visible;
                playerActivity.getClass();
                playerActivity.startActivity(new Intent(playerActivity, SettingsActivity.class));
                return;
            case 2:
                boolean z3 = PlayerActivity.visible;
                playerActivity.toggleAspectRatio();
                return;
            case 3:
                boolean z4 = PlayerActivity.visible;
                playerActivity.getClass();
                ArrayAdapter arrayAdapter = new ArrayAdapter(playerActivity, R.layout.dialog_item_singlechoice);
                // Rows are added in pendingItems order, so a row position equals the track index.
                // PlayerDialogClickListener looks the track up by that index.
                List<TrackOption> list = (List<TrackOption>) VideoPlayerManager.getInstance().pendingItems;
                int i3 = -1;
                int i5 = -1;
                for (TrackOption trackOption : list) {
                    String str = trackOption.label;
                    str.getClass();
                    // Labels "en" and "eng" show as Ingles, "es" and "esp" as Español, and any
                    // other label as Desconocido.
                    switch (str.hashCode()) {
                        case 100574:
                            if (str.equals("eng")) {
                                i = 2;
                                break;
                            }
                        case 3241:
                            if (str.equals("en")) {
                                i = 0;
                                break;
                            }
                        case 3246:
                            if (str.equals("es")) {
                                i = 1;
                                break;
                            }
                        case 100738:
                            if (str.equals("esp")) {
                                i = 3;
                                break;
                            }
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            languageName = "Ingles";
                            break;
                        case 1:
                            languageName = "Espa\u00f1ol";
                            break;
                        case 2:
                            languageName = "Ingles";
                            break;
                        case 3:
                            languageName = "Espa\u00f1ol";
                            break;
                        default:
                            languageName = "Desconocido";
                            break;
                    }
                    arrayAdapter.add(languageName);
                    // The counter starts at -1, so the first row is 0. The preselection stays -1
                    // when no track is marked selected.
                    i5++;
                    if (trackOption.selected) {
                        i3 = i5;
                    }
                }
                q7.b_2 builder = new q7.b_2(playerActivity, R.style.BlackDialog).setTitle(playerActivity.getString(R.string.select_quality_title));
                PlayerDialogClickListener playerDialogClickListener = new PlayerDialogClickListener(playerActivity, 0);
                builder.n(arrayAdapter, i3, playerDialogClickListener);
                builder.k("Cancelar", new DialogDismissListener(7));
                Dialog dialog = builder.create();
                dialog.show();
                // Both sizes use -2 (WRAP_CONTENT). This is set after show() so it overrides the
                // size the window got when shown.
                dialog.getWindow().setLayout(-2, -2);
                return;
            case 4:
                // This case assumes the player media is a Stream.
                Stream stream = playerActivity.media instanceof Stream ? (Stream) playerActivity.media : null;
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(playerActivity, R.layout.dialog_item_singlechoice);
                List<Genre> tracks = stream == null ? null : stream.tracks;
                int i6;
                // Without stream tracks, rows list the player resolutions as "WxH", for example
                // "1920x1080", with the selected one preset. With tracks, their names are listed
                // and nothing is preset (-1).
                if (tracks == null) {
                    i6 = -1;
                    int i7 = -1;
                    for (Resolution resolution : (List<Resolution>) VideoPlayerManager.getInstance().tracks) {
                        // Locale.ROOT keeps the digits ASCII whatever the device locale.
                        arrayAdapter2.add(String.format(Locale.ROOT, "%dx%d", Integer.valueOf(resolution.width), Integer.valueOf(resolution.height)));
                        i7++;
                        if (resolution.selected) {
                            i6 = i7;
                        }
                    }
                } else {
                    for (Genre genre : tracks) {
                        arrayAdapter2.add(genre.name);
                    }
                    i6 = -1;
                }
                q7.b_2 builder2 = new q7.b_2(playerActivity, R.style.BlackDialog).setTitle(playerActivity.getString(R.string.select_quality_title));
                MultiDialogListener multiDialogListener = new MultiDialogListener(playerActivity, 1, stream);
                builder2.n(arrayAdapter2, i6, multiDialogListener);
                builder2.k("Cancelar", new DialogDismissListener(8));
                builder2.create().show();
                return;
            case 5:
                boolean z5 = PlayerActivity.visible;
                playerActivity.showChannelList();
                return;
            case 6:
                boolean z6 = PlayerActivity.visible;
                playerActivity.showEpg();
                return;
            case 7:
                // keepPlaying is set before the orientation request (6 is sensor landscape), since
                // the request may recreate the activity.
                playerActivity.keepPlaying = true;
                playerActivity.setRequestedOrientation(6);
                return;
            default:
                PlayerActivity.enterPip(playerActivity);
                return;
        }
    }
}
