package app.document;

/**
 * The progress of a parse, as a ParserListener is told about it.
 */
public final class TaskState {
}
