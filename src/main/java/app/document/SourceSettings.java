package app.document;

/**
 * The settings entries are laid out with: how many columns they take.
 */
public final class SourceSettings {
    public int columnCount;

    public int getColumnCount() {
        return columnCount;
    }
}
