package app.core;

/**
 * Writes the pages of a document: target names the page files, output is the folder they go to.
 */
public class PageEmitter {
    public final String target;
    public final String output;

    public PageEmitter(String target, String output) {
        this.target = target;
        this.output = output;
    }
}
