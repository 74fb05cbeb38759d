/*
 * The getters return boxed types so an implementation can return null for a setting it lacks.
 */
package app.sessionconfig;

public interface SessionConfigSource {

    Boolean isEnabled();

    Double getSamplingRate();

    vb.a_2 getRestartTimeout();

    Object refresh(gb.d_2 continuation);
}
