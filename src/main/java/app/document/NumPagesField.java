package app.document;

/**
 * A NUMPAGES field (type 26): shows the number of pages.
 */
public class NumPagesField extends PositionRef {
}
