package app.document;

/**
 * Options for loading an HTML document (load format 50).
 */
public class HtmlLoadOptions extends ElementSource {
    public HtmlLoadOptions() {
        this.loadFormat = 50;
    }
}
