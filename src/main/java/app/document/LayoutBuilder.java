package app.document;

/**
 * Builds a layout item; null when there is nothing to lay out.
 */
public interface LayoutBuilder {
    LayoutItem build();
}
