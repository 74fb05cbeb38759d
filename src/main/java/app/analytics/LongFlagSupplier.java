/*
 * Supplies the current value of one measurement long flag: get() touches the flag registry and the
 * holder, then reads the flag and unboxes it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.LongFlags;
import com.google.android.gms.internal.measurement.LongFlagsHolder;

import java.util.List;

public final class LongFlagSupplier
implements Supplier {
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        // reading the registry makes sure the flag classes are loaded
        List list = FeatureFlags.registered;
        ((LongFlags) LongFlagsHolder.instance.get()).getClass();
        return ((Long) LongFlags.flag.read()).longValue();
    }
}
