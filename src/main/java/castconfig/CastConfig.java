/*
 * Plain holder of one cast application id, shared through a static instance.
 */
package castconfig;

/**
 * Holds the Cast receiver application id that the server's config sends as "cast_id".
 * ResultHandler fills it; CastOptionsProvider reads it when the cast context is built and falls
 * back to R.string.cast_id while it is empty.
 */
public final class CastConfig {
    /**
     * Shared by reference, and appId stays null until something assigns it.
     */
    public static CastConfig instance;
    public String appId;

    /** Both callers pass 3; the value selects nothing here. */
    public CastConfig(int kind) {
    }
}
