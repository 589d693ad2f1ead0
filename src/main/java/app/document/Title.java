package app.document;

/**
 * The title a page shows.
 */
public final class Title {
    public final String text;

    public Title(String text) {
        this.text = text;
    }
}
