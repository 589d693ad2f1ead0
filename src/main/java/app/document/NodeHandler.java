package app.document;

/**
 * A handler of the fields a field update meets, such as a mail merge region: it evaluates the
 * fields it is responsible for, classifies each field of its range and answers queries for them.
 */
public interface NodeHandler {
    /** The value of a field the handler evaluates, or null when it leaves the field to others. */
    ParseResult visitNode(PositionRef node);

    /** How the update treats node; insertParagraphMark tells whether the node ends a paragraph. */
    NodeResult classifyNode(PositionRef node, boolean insertParagraphMark);

    /** What the handler holds for node (such as itself or its data), or null for none. */
    Object getResult(PositionRef node);
}
