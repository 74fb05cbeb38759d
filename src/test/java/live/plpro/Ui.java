/*
 * Gives UI tests text-based access to a view tree: texts lists the visible texts, click presses
 * the view that shows a given text, and settle runs the work that the click posts. All three rely
 * on textViews, a depth-first walk that skips hidden subtrees and empty texts.
 */
package live.plpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the visible texts under a view, and a click on the view that shows a text. */
public final class Ui {
    private Ui() {
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Texts are trimmed and come in depth-first child order.
        for (TextView v : textViews(root, null)) out.add(v.getText().toString().trim());
        return out;
    }

    /** Clicks the first visible view showing {@code text}, or its nearest clickable parent, then lets the app answer. */
    public static void click(View root, String text) throws InterruptedException {
        List<TextView> found = textViews(root, text);
        if (found.isEmpty()) throw new AssertionError("no '" + text + "' in " + texts(root));
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Runs posted and delayed work (debounces, the workers' answers) for a bounded time. */
    public static void settle() throws InterruptedException {
        // Moves the looper clock 400 ms first, so debounced and delayed posts fall due, then waits
        // up to 8000 ms for the app's background answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppRun.settle(8000);
    }

    private static List<TextView> textViews(View view, String text) {
        List<TextView> out = new ArrayList<>();
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so its children
        // are never visited.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            // Blank texts are never collected. A null text collects every non-blank one, otherwise
            // only exact matches of the trimmed text count.
            if (!t.isEmpty() && (text == null || t.equals(text))) out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textViews(((ViewGroup) view).getChildAt(i), text));
        }
        return out;
    }
}
