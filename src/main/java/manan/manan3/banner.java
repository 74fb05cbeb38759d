/*
 * Shows a long toast, then an alert dialog holding the Banner.jpg asset with two buttons: the
 * neutral one only closes the dialog, and the positive one opens a fixed link. The context should
 * be an Activity, since both the dialog and the link's activity start from it.
 */
package manan.manan3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class banner {
    public static void manan3(Context context) {

        Toast.makeText(context, new String(""), Toast.LENGTH_LONG).show();



        ImageView imageView = new ImageView(context);

        // If the asset cannot be opened, the error is printed and the dialog appears without an
        // image.
        try (InputStream inputStream = context.getAssets().open(new String("Banner.jpg"))) {
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Keeps the image's aspect ratio when the view is scaled to the dialog's width.
        imageView.setAdjustViewBounds(true);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(imageView);
        builder.setNeutralButton(new String("Iniciar"), new NeutralButtonListener())
                .setPositiveButton(new String("Telegram"), new TelegramButtonListener(context));

        builder.show();
    }
    static class NeutralButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only closes the dialog
                }
    }

    static class TelegramButtonListener implements DialogInterface.OnClickListener {
        private final Context context;
        TelegramButtonListener(Context context) {
            this.context = context;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Handle the positive button click event here
            // Launch the link here
            Uri uri = Uri.parse(new String("https://t.me/+exampleinvite"));
            // Opens the link with whatever app handles ACTION_VIEW for it; the dialog closes on
            // the click anyway.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }
}
