/*
 * Drives ListasActivity from the welcome screen's add button. A URL typed into the form is fetched
 * from the Backend and, when it answers with a list, saved and returned with result code 100. The
 * saved list is then shown on the lists screen, made the default, opened as TV channels on the
 * next app start, and deleted. A second test checks that empty and failing URLs are refused.
 * Because FavoritesDb is a process-wide singleton, the @After clears its static field by
 * reflection.
 */
package live.plpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;
import app.media.Bookmark;
import db.FavoritesDb;

@RunWith(RobolectricTestRunner.class)
public class ListasActivityTest {
    /** The database helper is a process-wide singleton: forget it, so that the next test's app starts without these lists. */
    @After
    public void forgetDatabase() throws Exception {
        // setAccessible lets the static field be written whatever its access; the null target is
        // ignored for a static field.
        java.lang.reflect.Field instance = FavoritesDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The welcome screen's add button opens the lists screen on its add form. */
    private static ListasActivity addForm() throws Exception {
        MainActivity main = AppRun.start().activity;
        // The add button is found by the text of its string resource.
        Ui.click(main.getWindow().getDecorView(), main.getString(R.string.add_list));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListasActivity.class.getName(), intent.getComponent().getClassName());
        ListasActivity lists = Robolectric.buildActivity(ListasActivity.class, intent).setup().get();
        Ui.settle();
        return lists;
    }

    private static EditText findEdit(ListasActivity lists) {
        // The text field sits inside a TextInputLayout, and getEditText reaches the EditText
        // itself.
        return ((com.google.android.material.textfield.TextInputLayout) lists.findViewById(R.id.outlinedTextField)).getEditText();
    }

    /** A list added by URL is fetched and saved, shown on the lists screen, made the default, opened as TV channels, and deleted. */
    @Test
    public void addedListIsSavedMadeDefaultOpenedAsChannelsAndDeleted() throws Exception {
        ListasActivity form = addForm();
        findEdit(form).setText("https://streams.example/lista.m3u");
        // btn1 submits the form; after settling, a successful fetch has finished the activity.
        form.findViewById(R.id.btn1).performClick();
        Ui.settle();
        assertTrue(form.isFinishing());
        assertEquals(100, shadowOf(form).getResultCode());
        // The result carries the new Bookmark under "list"; its title and url are looked for on
        // the lists screen below.
        Bookmark added = shadowOf(form).getResultIntent().getParcelableExtra("list");
        assertEquals("https://streams.example/lista.m3u", added.url);

        // A new ListasActivity with an empty intent lists what is in the database rather than the
        // form's result.
        ListasActivity lists = Robolectric.buildActivity(ListasActivity.class, new Intent()).setup().get();
        Ui.settle();
        View root = lists.getWindow().getDecorView();
        assertTrue(Ui.texts(root).toString(), Ui.texts(root).containsAll(List.of(added.title, added.url)));
        // The row's radio button makes the list the default; it is the only list, so it sits at
        // index 0 of getLists.
        root.findViewById(R.id.radioButton).performClick();
        assertTrue(FavoritesDb.getInstance(lists).getLists().get(0).enabled);

        // The default list opens at the next start, as TV channels from its M3U (groups sorted by name).
        List<String> channels = AppRun.start().texts();
        // The channels must include the list title and the M3U's groups, while "Destacados" must
        // not appear.
        assertTrue(channels.toString(), channels.containsAll(List.of(added.title, "Cine", "Deportes", "Noticias", "Cine Clásico")));
        assertFalse(channels.toString(), channels.contains("Destacados"));

        ((RecyclerView) root.findViewById(R.id.rv)).getChildAt(0).performLongClick();
        // The long click on the first row opens this dialog, and its "Eliminar" entry deletes the
        // list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.click(dialog.getWindow().getDecorView(), "Eliminar");
        assertTrue(FavoritesDb.getInstance(lists).getPlaylists().isEmpty());
    }

    /** The add form refuses an empty field (error, no request) and a URL that does not answer 200 (error dialog, nothing saved). */
    @Test
    public void emptyOrFailingUrlIsRefused() throws Exception {
        ListasActivity form = addForm();
        EditText field = findEdit(form);
        form.findViewById(R.id.btn1).performClick();
        // An empty field sets an error on the EditText and sends no request.
        assertEquals(form.getString(R.string.empty_url), String.valueOf(field.getError()));
        field.setText("https://streams.example/nolista.txt");
        // A URL that does not answer 200 keeps the form open and shows an error dialog.
        form.findViewById(R.id.btn1).performClick();
        Ui.settle();
        assertFalse(form.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Ui.texts(dialog.getWindow().getDecorView()).contains("Ocurrio un error al intentar descargar la lista"));
        // Nothing was saved after the failed fetch.
        assertTrue(FavoritesDb.getInstance(form).getPlaylists().isEmpty());
    }
}
