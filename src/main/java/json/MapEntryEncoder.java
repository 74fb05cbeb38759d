/*
 * Struct encoder whose kind selects its job. Kind 1 writes a Map.Entry as two fields through the
 * FieldWriter. Kind 0 and any other kind throw EncoderException naming the object's class, which
 * makes them a fallback that rejects unknown types.
 */
package json;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import encoding.EncoderException;
import encoding.FieldWriter;
import encoding.StructEncoder;
import proto.ProtoFields;

public final class MapEntryEncoder implements StructEncoder {

    public final int kind;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry)obj;
                FieldWriter context = (FieldWriter)obj2;
                Charset charset = ProtoFields.UTF_8;
                Object key = entry.getKey();
                // Key and value go through addObject, so each is encoded by its own type under the
                // MAP_KEY and MAP_VALUE names.
                context.addObject(ProtoFields.MAP_KEY, key);
                context.addObject(ProtoFields.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }
}
