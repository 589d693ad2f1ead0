package app.document;

/**
 * What a TextReorderer met in its text: Arabic chars (strong) and Hebrew chars (numeric). Both
 * only ever turn on.
 */
public final class ReorderState {
    public boolean strong;
    public boolean numeric;
}
