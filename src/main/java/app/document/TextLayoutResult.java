package app.document;

/**
 * The result of laying out a node's text: the width range it had and the margins inside it.
 */
public interface TextLayoutResult {
    TextRange getRange();

    double getLeftMargin();

    double getRightMargin();

    /** The width left for content when the range sets no width. */
    double getAvailableWidth();
}
