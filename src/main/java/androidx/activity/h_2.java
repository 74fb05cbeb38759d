/*
 * Mutable holder pairing an arbitrary object with an r0_2 reference.
 */
package androidx.activity;

import androidx.lifecycle.r0_2;

public final class h_2 {
    public Object a_5;
    public r0_2 a;
}
