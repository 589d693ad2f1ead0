package app.document;

/**
 * What index entries are read from (IndexEntryBase.source). It declares nothing of its own.
 */
public interface IndexSource {
}
