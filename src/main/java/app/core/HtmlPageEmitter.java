package app.core;

/**
 * Writes the pages of a fixed HTML document.
 */
public final class HtmlPageEmitter extends PageEmitter {
    public HtmlPageEmitter(String target, String output) {
        super(target, output);
    }
}
