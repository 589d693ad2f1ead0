package app.document;

/**
 * The state of a block box during layout.
 */
public final class BlockBoxState extends BoxState {
}
