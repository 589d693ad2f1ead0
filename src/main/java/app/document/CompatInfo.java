package app.document;

/**
 * The Word version a saved document targets, such as 14 (Word 2010), 15 (Word 2013) or 16.
 */
public final class CompatInfo {
    public final int version;

    public CompatInfo(int version) {
        this.version = version;
    }
}
