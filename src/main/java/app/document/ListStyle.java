package app.document;

/**
 * The list style a size-table entry applies; the default entry (key 1) applies none.
 */
public class ListStyle {
}
