package app.document;

/**
 * Changes a node copied from one place of a document to another (RangeCopier), such as its part
 * or its style.
 */
public interface NodeConverter {
    /** Converts the copy (and what it holds) in place. */
    void convert(DocNode copy);
}
