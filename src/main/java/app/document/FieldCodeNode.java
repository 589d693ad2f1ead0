package app.document;

/**
 * A field whose code names its text and the range it refers to. Fields override either name of
 * each pair: the text is also the title, and the two flags are also read as visible (not empty)
 * and enabled (not hidden).
 */
public interface FieldCodeNode {
    default String getText() {
        return getTitle();
    }

    /** The same as getText, under the name some fields override. */
    default String getTitle() {
        return getText();
    }

    default boolean isEmpty() {
        return !isVisible();
    }

    /** Whether the field shows anything: the opposite of isEmpty. */
    default boolean isVisible() {
        return !isEmpty();
    }

    RangeSpec getRange();

    default boolean isHidden() {
        return !isEnabled();
    }

    /** Whether the field takes part: the opposite of isHidden. */
    default boolean isEnabled() {
        return !isHidden();
    }
}
