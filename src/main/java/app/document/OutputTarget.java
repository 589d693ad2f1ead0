package app.document;

/**
 * Where a document writer's output goes (FunctionTable.renderHtml's request target).
 */
public class OutputTarget {
}
