/*
 * Keeps two class-keyed encoder maps, one for struct encoders and one for scalar ones, and holds
 * each class in at most one of them. register adds to encoders and removes from scalarEncoders,
 * while the constructor does the reverse for String, Boolean and Date. The maps, fallbackEncoder
 * and ignoreNullValues match the parameters JsonValueWriter's constructor takes.
 */
package json;

import java.util.Date;
import java.util.HashMap;

import config.EncoderRegistrar;
import encoding.StructEncoder;

public final class EncoderRegistry
implements EncoderRegistrar {
    public boolean ignoreNullValues = false;
    /**
     * Kind 0 throws EncoderException for any object, so this fallback rejects unregistered types.
     */
    public static final MapEntryEncoder OBJECT_ENCODER = new MapEntryEncoder(0);
    public static final ScalarEncoder STRING_ENCODER = new ScalarEncoder(0);
    public static final ScalarEncoder BOOLEAN_ENCODER = new ScalarEncoder(1);
    public static final DateEncoder DATE_ENCODER = new DateEncoder();
    public final HashMap encoders = new HashMap<>();
    public final HashMap scalarEncoders = new HashMap<>();
    public final MapEntryEncoder fallbackEncoder = OBJECT_ENCODER;

    public EncoderRegistry() {
        this.scalarEncoders.put(String.class, STRING_ENCODER);
        this.encoders.remove(String.class);
        this.scalarEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        this.encoders.remove(Boolean.class);
        this.scalarEncoders.put(Date.class, DATE_ENCODER);
        this.encoders.remove(Date.class);
    }

    @Override
    public final EncoderRegistrar register(Class clazz, StructEncoder encoder) {
        this.encoders.put(clazz, encoder);
        this.scalarEncoders.remove(clazz);
        return this;
    }
}
