/*
 * Holds the options that identify one Cast client: the device, the callbacks, flags, extras and a
 * random instance id made at construction. The listener is not part of equals or hashCode. Because
 * a new UUID is drawn each time, two keys built separately from the same builder compare unequal
 * in practice.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

import api.ClientOptions;
import builders.KeyBuilder;

public final class CastClientKey implements ClientOptions {

    public final CastDevice castDevice;
    public final ClientCallbacks listener;
    public final int flags;
    public final String instanceId;
    public final Bundle extras;

    public CastClientKey(final KeyBuilder builder) {
        super();
        this.castDevice = (CastDevice) builder.castDevice;
        this.listener = (ClientCallbacks) builder.listener;
        this.flags = builder.flags;
        this.extras = (Bundle) builder.extras;
        // A fresh random UUID per key, so identity through equals depends on the exact key
        // instance that was passed around.
        this.instanceId = UUID.randomUUID().toString();
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CastClientKey)) {
            return false;
        }
        final CastClientKey other = (CastClientKey) o ;
        return Objects.equal(this.castDevice, other.castDevice) && this.extrasEqual(other)
                && this.flags == other.flags && Objects.equal(this.instanceId, other.instanceId);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.castDevice, this.extras, this.flags, this.instanceId });
    }

    /**
     * When both bundles are non-null they must have the same size, the same keys and Objects.equal
     * values for each key. Otherwise they match only when both are null: a null bundle against an
     * empty one gives false.
     */
    private final boolean extrasEqual(CastClientKey other) {
        final Bundle extras = this.extras;
        final boolean b = true;
        if (extras != null && other.extras != null) {
            if (extras.size() != other.extras.size()) {
                return false;
            }
            final Set<String> keySet = extras.keySet();
            if (!keySet.containsAll(other.extras.keySet())) {
                return false;
            }
            for (String s : keySet) {
                if (!Objects.equal(extras.get(s), other.extras.get(s))) {
                    return false;
                }
            }
            return true;
        }
        if (extras != other.extras) {
            return false;
        }
        return b;
    }
}
