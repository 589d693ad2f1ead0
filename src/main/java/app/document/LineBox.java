package app.document;

/**
 * A line of text in a row (a_5, a RowBox).
 */
public class LineBox extends TextFlowBox {
}
