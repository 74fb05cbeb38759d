// Stand-in for RecyclerView.Adapter (obfuscated): the adapter base the app's lists extend.
package androidx.recyclerview.widget;

public abstract class t0_2 extends RecyclerView.Adapter {
}
