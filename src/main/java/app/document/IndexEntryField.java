package app.document;

/**
 * An XE field (type 4): marks an index entry; it shows no result.
 */
public class IndexEntryField extends PositionRef {
}
