package app.document;

/**
 * A field whose code names its text and the range it refers to.
 */
public interface FieldCodeNode {
    String getText();

    boolean isEmpty();

    RangeSpec getRange();

    boolean isHidden();
}
