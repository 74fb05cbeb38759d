package app.media;

public final class Pair2 {

    public final String value;
    public final String key;

    /**
     * Takes key first, although value is declared first.
     */
    public Pair2(String key, String value) {
        this.value = value;
        this.key = key;
    }

}
