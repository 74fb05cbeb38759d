/*
 * Handles dialog button clicks for two unrelated uses, which share three untyped fields that are
 * cast according to the mode. Modes 0 and 1 read a URL from a Bundle, open it with an ACTION_VIEW
 * intent from MainActivity, then dismiss the AlertDialog. Any other mode treats the fields as a
 * StreamViewHolder, a server adapter and a Stream: it selects the server at the clicked position
 * and plays the stream.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import app.browse.StreamViewHolder;
import app.browse.SourceArrayAdapter;
import app.media.Server;
import app.media.Stream;

import live.plpro.MainActivity;

public final class MainDialogActionListener implements DialogInterface.OnClickListener{
    public final int mode;
    public final Object target;
    public final Object bundle;
    public final Object dialog;

    /**
     * The arguments must match the types the mode casts to. A mismatch throws ClassCastException
     * only when the click happens, not here.
     */
    public MainDialogActionListener(Object target, Object bundle, Object dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.bundle = bundle;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode){
            case 0: MainActivity activity = (MainActivity) target;
                    Bundle args = (Bundle) bundle;
                    AlertDialog dialog2 = (AlertDialog) dialog;
                    // Mode 0 reads "url" and mode 1 reads "url2". If the key is missing, the
                    // dialog is still dismissed without opening anything.
                    if (args.containsKey("url")) {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setData(Uri.parse(args.getString("url")));
                        activity.startActivity(intent2);
                    }
                    dialog2.dismiss();
                break;
            case 1: MainActivity activity2 = (MainActivity) target;
                    Bundle args2 = (Bundle) bundle;
                    AlertDialog dialog3 = (AlertDialog) dialog;
                    if (args2.containsKey("url2")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(args2.getString("url2")));
                        activity2.startActivity(intent);
                    }
                    dialog3.dismiss();
                break;
            default: StreamViewHolder holder = (StreamViewHolder)target;
                    ArrayAdapter adapter = (SourceArrayAdapter) bundle;
                    Stream stream = (Stream) dialog;
                    // The position in which indexes the adapter's items. The server is selected on
                    // the stream before play so that playback uses it.
                    stream.selectServer((Server) adapter.getItem(which));
                    holder.play(stream);
        }
    }
}
