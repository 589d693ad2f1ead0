package app.document;

/**
 * What a cache remembers for one text run: the run it was made for and the measurements taken
 * of it, filled in as they are computed.
 */
public final class RunCacheEntry {
    public final TextRun run;
    /** The measured width of the run, or -1 while it has not been measured. */
    public double width = -1;

    public RunCacheEntry(TextRun run) {
        this.run = run;
    }
}
