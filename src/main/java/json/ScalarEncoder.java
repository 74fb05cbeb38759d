/*
 * Scalar encoder for the registry: kind 0 writes its object as a JSON string, and any other kind
 * writes it as a boolean.
 */
package json;

import java.io.IOException;

import encoding.ScalarValueEncoder;
import encoding.ValueWriter;

public final class ScalarEncoder implements ScalarValueEncoder {

    public final int kind;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                obj = (String)obj;
                ((ValueWriter)obj2).writeString((String)obj);
                return;
            default:
                // The Boolean is unboxed for writeBoolean, and a non-Boolean object throws
                // ClassCastException here.
                obj = (Boolean)obj;
                ((ValueWriter)obj2).writeBoolean((Boolean)obj);
                return;
        }
    }

    public ScalarEncoder(int kind) {
        this.kind = kind;
    }
}
