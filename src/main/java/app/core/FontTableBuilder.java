package app.core;

/**
 * Fills a TitleTable with the titles of the items a document draws.
 */
public interface FontTableBuilder {
    void fill(TitleTable table);
}
