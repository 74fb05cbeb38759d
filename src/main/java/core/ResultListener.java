package core;

/** The load callback under the name ChangeListener uses: the same as app.ads.ResultListener2. */
public interface ResultListener extends app.ads.ResultListener2 {
}
