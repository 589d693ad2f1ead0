package app.core;

/**
 * The state operation records are collected in: the id of the operation being recorded.
 */
public class RecordContext {
    /** The id of the current operation; OperationRecorder files its records under it. */
    public int current;
}
