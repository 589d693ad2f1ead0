package app.document;

/**
 * Something records are read from, such as the record stream of a binary document.
 */
public interface RecordSource {
}
