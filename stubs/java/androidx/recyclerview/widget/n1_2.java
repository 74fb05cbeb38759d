// Stand-in for RecyclerView.State (obfuscated): the list state handed to item decorations.
package androidx.recyclerview.widget;

public class n1_2 {
}
