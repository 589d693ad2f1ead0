package app.document;

/**
 * Supplies the entries a list writer works through.
 */
public interface EntrySource {
}
