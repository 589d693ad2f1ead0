package app.core;

/**
 * Told of the nodes of a page's render tree as the tree is walked: its elements, records, block
 * ends, frames and tables, and asked whether to enter each span. Every callback does nothing
 * unless a visitor overrides it, and every span is entered.
 */
public interface RenderVisitor {
    default void onNode(Element node) {
    }

    default void onRecord(Record record) {
    }

    default void onBlockEnd(BlockEnd blockEnd) {
    }

    default void onFrame(FrameData frame) {
    }

    default void onTable(Table table) {
    }

    /** Whether the walk enters span's children. */
    default boolean acceptSpan(Span span) {
        return true;
    }
}
