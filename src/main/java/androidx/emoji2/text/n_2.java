/*
 * Background task with two jobs chosen by kind. For the title search it scans a list off the main
 * thread, keeps the items whose accent-free lower-case name contains every word, and posts the
 * matches to the adapter's handler, where they are applied only if this thread is still the
 * adapter's worker. For the e-mail check it reads the text field and, if the fragment is attached
 * and the address is well formed, stores it on the fragment and sends it with the saved user code
 * in an HTTP request whose result goes to a TaskRunner.
 */
package androidx.emoji2.text;

import app.browse.FocusScrollAdapter;
import app.browse.MovieListAdapter;
import app.browse.ShowListAdapter;
import app.media.Movie;
import app.media.Show;

import android.util.Patterns;
import android.widget.TextView;

import app.dispatch2.TaskRunner;
import app.tv.ui.ProFragment;
import kc.HttpRequest;
import live.plpro.App;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Worker of the title search (kind 14 movies, 15 series): keeps the items whose name, without
 * accents and in lower case, holds every word, and hands them to the adapter on its thread.
 * Kind 16: ProFragment's e-mail check; a well-formed address is sent to app/pro (TaskRunner 9).
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public n_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
            case 15: {
                FocusScrollAdapter adapter = (FocusScrollAdapter) target;
                // Names are lowercased and stripped of accents but the words are used exactly as
                // given, so words in upper case or with accents never match.
                String[] words = (String[]) second;
                ArrayList found = new ArrayList();
                for (Object item : (List) first) {
                    // A newer query interrupts this worker; its results are dropped.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    String name = kind == 14 ? ((Movie) item).name : ((Show) item).name;
                    // NFD splits each accented letter into a base letter and combining marks, and
                    // the regex removes the marks, so "Café" becomes "cafe".
                    String clean = Normalizer.normalize(name, Normalizer.Form.NFD)
                            .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
                    // With an empty word array all stays true and every item matches; the &= keeps
                    // testing the remaining words after a miss.
                    boolean all = true;
                    for (String word : words) {
                        all &= clean.contains(word);
                    }
                    if (all) {
                        found.add(item);
                    }
                }
                // The worker thread is captured so the posted block can compare it with
                // adapter.worker.
                Thread self = Thread.currentThread();
                adapter.handler.post(() -> {
                    // A newer search replaces adapter.worker, so results from this thread are
                    // dropped even if it finished without being interrupted. Matches that pass are
                    // added to whatever items already holds.
                    if (adapter.worker != self) {
                        return;
                    }
                    (kind == 14 ? ((MovieListAdapter) adapter).items : ((ShowListAdapter) adapter).items).addAll(found);
                    adapter.pending = false;
                    adapter.notifyDataSetChanged();
                });
                break;
            }
            case 16: {
                ProFragment fragment = (ProFragment) target;
                String email = ((TextView) first).getText().toString().trim();
                // A detached fragment or a malformed address ends the task here with no feedback
                // and no request.
                if (!fragment.isAdded() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    return;
                }
                fragment.email = email;
                HttpRequest request = new HttpRequest("app/pro", new TaskRunner(fragment, first, second, 9));
                request.params.put("email", email);
                // If no user_code is stored, an empty string is sent as the code.
                request.params.put("code", App.instance.getPrefs().getString("user_code", ""));
                request.send();
                break;
            }
        }
    }
}
