package app.document;

/**
 * A run of an imported paragraph that refers to a named style.
 */
public final class Reference implements Content {
    public final String name;

    public Reference(String name) {
        this.name = name;
    }
}
