// Stand-in for the Cast SDK's UIController (obfuscated): a view binding that the media controller refreshes.
package x5;

public abstract class a_2 {
    /** Called when the media status changes. */
    public void b() {
    }
}
