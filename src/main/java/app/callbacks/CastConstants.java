/*
 * Holds the default flags value, zero, and runs static setup when the class loads.
 */
package app.callbacks;

import app.cast.ClientFactory;
import app.cast.ClientKeys;
import apikeys.ClientKey;

public abstract class CastConstants {

    public static final int DEFAULT_FLAGS;

    static {


        DEFAULT_FLAGS = 0;

        new ClientFactory(2);
        ClientKey clientKey = ClientKeys.DEFAULT;
    }
}
