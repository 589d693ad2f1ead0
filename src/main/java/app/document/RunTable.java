package app.document;

/**
 * The runs an import writes, by position: an OperationRecorder applies its operation to the entry
 * at its context's current position.
 */
public final class RunTable {
    public final RunEntry[] entries;

    public RunTable(RunEntry[] entries) {
        this.entries = entries;
    }
}
