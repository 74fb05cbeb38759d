/*
 * Immutable pair of a programme name and its time string, both set once in the constructor.
 */
package app.media;

public final class EpgEntry {

    public final String program;
    public final String time;

    /**
     * Takes the time first, although the program is declared first.
     */
    public EpgEntry(String time, String program) {
        this.program = program;
        this.time = time;
    }

}
