package app.document;

/**
 * What an OperationRecorder hands its records to (collect). It declares nothing of its own.
 */
public interface OperationVisitor {
}
