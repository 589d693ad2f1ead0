package app.document;

/**
 * One entry of a RunTable: the text run whose font and character formatting the operations set.
 */
public final class RunEntry {
    public final TextRun run;

    public RunEntry(TextRun run) {
        this.run = run;
    }
}
