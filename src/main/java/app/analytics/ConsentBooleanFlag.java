/*
 * Supplies the current value of one measurement consent flag: get() touches the flag registry and
 * the holder's supplier, then reads the flag and unboxes it to a boolean.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.ConsentFlags;
import com.google.android.gms.internal.measurement.ConsentFlagsHolder;
import com.google.android.gms.internal.measurement.ConsentFlagsImpl;

import java.util.List;

public final class ConsentBooleanFlag
implements Supplier {
    public static final ConsentBooleanFlag INSTANCE = new ConsentBooleanFlag();

    @Override
    public final Object get() {
        // reading the registry makes sure the flag classes are loaded
        List list = FeatureFlags.registered;
        ((ConsentFlagsImpl) (ConsentFlags) ConsentFlagsHolder.instance.supplier.get()).getClass();
        // The read result is cast to Boolean and unboxed, so a null value would throw here.
        return ((Boolean) ConsentFlagsImpl.flag.read()).booleanValue();
    }
}
