package core;

/** The load callback under the name ChangeListener uses: the same as app.ads.LoadListener. */
public interface ResultListener extends app.ads.LoadListener {
}
