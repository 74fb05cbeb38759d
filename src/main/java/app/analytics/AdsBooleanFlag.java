/*
 * Supplies the current value of one measurement ads flag: get() touches the flag registry and the
 * holder's supplier, then reads the flag and unboxes it.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.AdsFlags;
import com.google.android.gms.internal.measurement.AdsFlagsHolder;
import com.google.android.gms.internal.measurement.AdsFlagsImpl;

import java.util.List;

public final class AdsBooleanFlag
implements Supplier {
    public static final AdsBooleanFlag INSTANCE = new AdsBooleanFlag();

    @Override
    public final Object get() {
        // reading the registry makes sure the flag classes are loaded
        List list = FeatureFlags.registered;
        ((AdsFlagsImpl) (AdsFlags) AdsFlagsHolder.instance.supplier.get()).getClass();
        // The read result is cast to Boolean and unboxed, so a null value would throw here.
        return ((Boolean) AdsFlagsImpl.flag.read()).booleanValue();
    }
}
