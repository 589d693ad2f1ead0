package app.document;

/**
 * A PAGEREF field (type 37): shows the page a bookmark is on.
 */
public class PageRefField extends PositionRef {
}
