/*
 * Writes values as JSON through an Android JsonWriter. writeValue picks a form by type and
 * recurses into arrays, collections and maps. For other classes it looks up a struct encoder,
 * which gets this object and writes fields back through the add methods, or a scalar encoder,
 * which uses writeString and writeBoolean. writeField and the add methods write a name before the
 * value, so they belong inside an open JSON object, and the active flag guards most writes against
 * a stale writer.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoding.BaseEncoder;
import encoding.EncoderException;
import encoding.FieldWriter;
import encoding.MediaItem;
import encoding.ScalarValueEncoder;
import encoding.StructEncoder;
import encoding.ValueWriter;

public final class JsonValueWriter
implements FieldWriter,
ValueWriter {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final StructEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final JsonWriter jsonWriter;
    public boolean active = true;

    /**
     * map feeds objectEncoders and map2 feeds valueEncoders; bl decides whether null fields are
     * dropped.
     */
    public JsonValueWriter(Writer writer, HashMap map, HashMap map2, MapEntryEncoder fallbackEncoder, boolean bl) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = bl;
    }

    @Override
    public final FieldWriter addObject(MediaItem mediaItem, Object object) throws IOException {
        // Goes through writeField, so null handling and type dispatch match those of map values.
        return this.writeField(object, mediaItem.name);
    }

    @Override
    public final FieldWriter addLong(MediaItem mediaItem, long l) throws IOException {
        Object object = mediaItem.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name((String)object);
        checkActive();
        jsonWriter.value(l);
        return this;
    }

    @Override
    public final FieldWriter addDouble(MediaItem mediaItem, double d) throws IOException {
        Object object = mediaItem.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name((String)object);
        checkActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(boolean bl) throws IOException {
        checkActive();
        this.jsonWriter.value(bl);
        return this;
    }

    @Override
    public final ValueWriter writeString(String string) throws IOException {
        checkActive();
        this.jsonWriter.value(string);
        return this;
    }

    @Override
    public final FieldWriter addInt(MediaItem mediaItem, int n) throws IOException {
        Object object = mediaItem.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name((String)object);
        checkActive();
        // The int is widened to long, so it prints as a plain integer.
        jsonWriter.value((long)n);
        return this;
    }

    @Override
    public final FieldWriter addBoolean(MediaItem mediaItem, boolean bl) throws IOException {
        Object object = mediaItem.name;
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name((String)object);
        checkActive();
        jsonWriter.value(bl);
        return this;
    }

    public final JsonValueWriter writeValue(Object object) throws IOException {
        int n;
        JsonWriter jsonWriter = this.jsonWriter;
        // Checks run in a fixed order and the first match wins: any Number is written as is even
        // if an encoder is registered for its class, and a registered struct encoder takes
        // precedence over an enum's own form.
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (object instanceof Number) {
            jsonWriter.value((Number)object);
            return this;
        }
        if (object.getClass().isArray()) {
            if (object instanceof byte[]) {
                byte[] bytes = (byte[])object;
                checkActive();
                // Byte arrays become one Base64 string instead of a JSON array; flag 2 is
                // Base64.NO_WRAP, so the string has no line breaks.
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Other primitive arrays are written element by element inside brackets, with ints
            // widened to long.
            jsonWriter.beginArray();
            if (object instanceof int[]) {
                int[] ints = (int[])object;
                n = ints.length;
                for (int i = 0; i < n; ++i) {
                    jsonWriter.value((long)ints[i]);
                }
            } else if (object instanceof long[]) {
                long[] longs = (long[])object;
                n = longs.length;
                for (int i = 0; i < n; ++i) {
                    long value = longs[i];
                    checkActive();
                    jsonWriter.value(value);
                }
            } else if (object instanceof double[]) {
                double[] doubles = (double[])object;
                n = doubles.length;
                for (int i = 0; i < n; ++i) {
                    jsonWriter.value(doubles[i]);
                }
            } else if (object instanceof boolean[]) {
                boolean[] booleans = (boolean[])object;
                n = booleans.length;
                for (int i = 0; i < n; ++i) {
                    jsonWriter.value(booleans[i]);
                }
            } else if (object instanceof Number[]) {
                Number[] numbers = (Number[])object;
                n = numbers.length;
                for (int i = 0; i < n; ++i) {
                    this.writeValue(numbers[i]);
                }
            } else {
                Object[] objects = (Object[])object;
                n = objects.length;
                for (int i = 0; i < n; ++i) {
                    this.writeValue(objects[i]);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (object instanceof Collection) {
            Collection collection = (Collection)object;
            jsonWriter.beginArray();
            for (Object element : collection) {
                this.writeValue(element);
            }
            jsonWriter.endArray();
            return this;
        }
        // Each map becomes a JSON object whose fields are written by writeField, so
        // ignoreNullValues also drops null map values.
        if (object instanceof Map) {
            Map map = (Map)object;
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                Object key = entry.getKey();
                try {
                    String name = (String)key;
                    this.writeField(entry.getValue(), name);
                }
                catch (ClassCastException classCastException) {
                    // A non-String key stops encoding with an EncoderException that names the key
                    // and its class.
                    throw new EncoderException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), classCastException);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookup uses the exact class, so a subclass of a registered class does not match its
        // encoder.
        BaseEncoder objectEncoder = (StructEncoder)this.objectEncoders.get(object.getClass());
        if (objectEncoder != null) {
            // The struct encoder writes only fields; the braces around them are written here.
            jsonWriter.beginObject();
            objectEncoder.encode(object, this);
            jsonWriter.endObject();
            return this;
        }
        BaseEncoder valueEncoder = (ScalarValueEncoder)this.valueEncoders.get(object.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(object, this);
            return this;
        }
        if (object instanceof Enum) {
            // NumberedEnum constants are written as their numericValue, and other enums as their
            // constant name.
            if (object instanceof NumberedEnum) {
                int n2 = ((NumberedEnum)object).numericValue();
                checkActive();
                jsonWriter.value((long)n2);
                return this;
            }
            String name = ((Enum)object).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Classes that nothing above matched go to the fallback encoder inside an object; a
        // MapEntryEncoder of kind 0, as EncoderRegistry supplies, throws EncoderException here.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(object, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueWriter writeField(Object object, String string) throws IOException {
        boolean bl = this.ignoreNullValues;
        JsonWriter jsonWriter = this.jsonWriter;
        // With ignoreNullValues set, a null value writes neither the name nor a value; otherwise
        // it writes the name with null, as in "title": null.
        if (bl) {
            if (object == null) {
                return this;
            }
            checkActive();
            jsonWriter.name(string);
            return this.writeValue(object);
        }
        checkActive();
        jsonWriter.name(string);
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        return this.writeValue(object);
    }

    /**
     * active starts true; once it is false, every guarded write throws IllegalStateException.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
