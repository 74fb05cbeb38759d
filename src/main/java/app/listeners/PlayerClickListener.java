/*
 * Routes clicks on PlayerActivity's controls by kind. The kinds toggle controls, open settings,
 * change the aspect ratio, open the audio-language and quality pickers, show the channel list,
 * show the EPG, force landscape, or, for any kind above 7, enter picture-in-picture. The two
 * pickers build single-choice dialogs from VideoPlayerManager's lists and hand the clicked row
 * index to PlayerDialogClickListener or MultiDialogListener.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int languageIndex;
        String languageName;
        PlayerActivity playerActivity = this.activity;
        switch (this.kind) {
            case 0:
                playerActivity.toggleControls();
                return;
            case 1:
                playerActivity.startActivity(new Intent(playerActivity, SettingsActivity.class));
                return;
            case 2:
                playerActivity.toggleAspectRatio();
                return;
            case 3:
                // The adapter holds display names only, so the row index is the only link back to
                // a TrackOption.
                ArrayAdapter arrayAdapter = new ArrayAdapter(playerActivity, R.layout.dialog_item_singlechoice);
                // Rows must be added in this list's order, because PlayerDialogClickListener looks
                // up pendingItems by the clicked index.
                List<TrackOption> list = (List<TrackOption>) VideoPlayerManager.getInstance().pendingItems;
                // A value of -1 means no row is checked. row starts at -1 and is incremented after
                // each add, so it equals the index of the item just added; if several options are
                // selected, the last one wins.
                int selectedRow = -1;
                int row = -1;
                for (TrackOption trackOption : list) {
                    String label = trackOption.label;
                    // Each hash case checks equals and, on a mismatch, falls through to the later
                    // checks and ends at -1. So only the exact labels "en", "es", "eng" and "esp"
                    // get an index.
                    switch (label.hashCode()) {
                        case 100574:
                            if (label.equals("eng")) {
                                languageIndex = 2;
                                break;
                            }
                        case 3241:
                            if (label.equals("en")) {
                                languageIndex = 0;
                                break;
                            }
                        case 3246:
                            if (label.equals("es")) {
                                languageIndex = 1;
                                break;
                            }
                        case 100738:
                            if (label.equals("esp")) {
                                languageIndex = 3;
                                break;
                            }
                        default:
                            languageIndex = -1;
                            break;
                    }
                    // "en" and "eng" show as "Ingles", "es" and "esp" show as "Español", and any
                    // other label, such as "fr", shows as "Desconocido".
                    switch (languageIndex) {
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
                    row++;
                    if (trackOption.selected) {
                        selectedRow = row;
                    }
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(playerActivity, R.style.BlackDialog).setTitle(playerActivity.getString(R.string.select_quality_title));
                // Kind 0 of PlayerDialogClickListener applies the chosen audio language.
                PlayerDialogClickListener playerDialogClickListener = new PlayerDialogClickListener(playerActivity, 0);
                builder.setSingleChoiceItems(arrayAdapter, selectedRow, playerDialogClickListener);
                builder.setNegativeButton("Cancelar", new DialogDismissListener(7));
                Dialog dialog = builder.create();
                dialog.show();
                // Both sizes wrap the content. This is set after show() so it overrides the size
                // the window got when shown.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return;
            case 4:
                Stream stream = playerActivity.media instanceof Stream ? (Stream) playerActivity.media : null;
                ArrayAdapter arrayAdapter2 = new ArrayAdapter(playerActivity, R.layout.dialog_item_singlechoice);
                List<Genre> tracks = stream == null ? null : stream.tracks;
                int selectedResolution;
                // Without Stream tracks, the player's resolutions are listed as width by height
                // using Locale.ROOT, so 1280 and 720 become "1280x720" in ASCII digits. The
                // selected resolution is pre-checked.
                if (tracks == null) {
                    selectedResolution = -1;
                    int resolutionRow = -1;
                    for (Resolution resolution : (List<Resolution>) VideoPlayerManager.getInstance().tracks) {
                        arrayAdapter2.add(String.format(Locale.ROOT, "%dx%d", Integer.valueOf(resolution.width), Integer.valueOf(resolution.height)));
                        resolutionRow++;
                        if (resolution.selected) {
                            selectedResolution = resolutionRow;
                        }
                    }
                } else {
                    // When the Stream has tracks, their names are listed instead, with no row
                    // pre-checked.
                    for (Genre genre : tracks) {
                        arrayAdapter2.add(genre.name);
                    }
                    selectedResolution = -1;
                }
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder(playerActivity, R.style.BlackDialog).setTitle(playerActivity.getString(R.string.select_quality_title));
                // MultiDialogListener gets kind 1 and the stream, which is null when the media is
                // not a Stream.
                MultiDialogListener multiDialogListener = new MultiDialogListener(playerActivity, 1, stream);
                builder2.setSingleChoiceItems(arrayAdapter2, selectedResolution, multiDialogListener);
                builder2.setNegativeButton("Cancelar", new DialogDismissListener(8));
                builder2.create().show();
                return;
            case 5:
                playerActivity.showChannelList();
                return;
            case 6:
                playerActivity.showEpg();
                return;
            case 7:
                // keepPlaying is set before the orientation request, since the request may recreate
                // the activity.
                playerActivity.keepPlaying = true;
                playerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                return;
            default:
                PlayerActivity.enterPip(playerActivity);
                return;
        }
    }
}
