/*
 * Starts MainActivity in Robolectric the way a launcher would, and gives tests ways to wait, read
 * and capture what it shows. start() turns system properties into preferences, intent data and
 * extras. start(Intent) then starts Backend, creates the activity through setup() and settles the
 * main looper. settle() is also called on its own after clicks, and texts() and shoot() read the
 * window together with the latest dialog if it is showing.
 */
package live.plpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/**
 * The host's part of a start, as a phone does it when the icon is tapped: the stand-in backend
 * runs, MainActivity starts with the real App, and the main looper runs until the
 * start-up requests have been answered. Settings: start.pref=key=value[,...] (true/false are
 * booleans), start.data=URI (a VIEW intent), start.extra=k=v[,...], start.wait=ms (15000).
 */
public final class AppRun {
    public final MainActivity activity;

    private AppRun(MainActivity activity) {
        this.activity = activity;
    }

    public static AppRun start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The values true and false are stored as booleans and anything else as a string; commit
        // writes them before the activity reads them.
        SharedPreferences.Editor prefs = app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        for (String[] kv : pairs("start.pref")) {
            if (kv[1].equals("true") || kv[1].equals("false")) prefs.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else prefs.putString(kv[0], kv[1]);
        }
        prefs.commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        String data = System.getProperty("start.data", "");
        // With start.data the intent becomes ACTION_VIEW with that URI, still aimed at
        // MainActivity.
        if (!data.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        for (String[] kv : pairs("start.extra")) intent.putExtra(kv[0], kv[1]);
        return start(intent);
    }

    /** Starts MainActivity with the intent a caller builds (preferences set beforehand) and settles. */
    public static AppRun start(Intent intent) throws Exception {
        // Backend starts before setup so that the requests setup sends have a server to answer
        // them.
        Backend.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        controller.setup();
        settle(Long.getLong("start.wait", 15000));
        return new AppRun(controller.get());
    }

    /**
     * Splits a comma list of key=value pairs at the first '=' only, so "a=b=c" gives key a and
     * value b=c; entries with no '=' or an empty key (eq 0) are dropped, and an unset property
     * yields nothing.
     */
    private static List<String[]> pairs(String property) {
        List<String[]> out = new ArrayList<>();
        for (String pair : System.getProperty(property, "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.add(new String[]{pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()});
        }
        return out;
    }

    /** Runs the main looper until it and the HTTP workers have been quiet for half a second, or the bound ends. */
    public static void settle(long maxMillis) throws InterruptedException {
        // quiet counts consecutive 50 ms rounds in which nothing was busy; 10 such rounds make the
        // half second, and any busy round starts the count again.
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            // The idle state is read before idle() drains the queue, so a round that had work to
            // run counts as busy.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // A thread named "http" in the RUNNABLE state counts as a request in progress;
                // blocked or waiting ones do not.
                busy |= t.getName().equals("http") && t.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }

    /** The visible texts of the window in view-tree order, then those of a dialog that shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Texts are trimmed, and blank ones are left out.
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the window, and a dialog that shows over it, into a PNG (needs GraphicsMode NATIVE on the caller). */
    public void shoot(String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size: createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View box = dialog.getWindow().getDecorView();
            // Draws a partly transparent black layer over the window before the dialog is drawn on
            // top.
            canvas.drawColor(0x99000000);
            // Centres the dialog by shifting it half the size difference on each axis; for
            // example, a 1080-wide window and an 800-wide box shift it by 140.
            canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
