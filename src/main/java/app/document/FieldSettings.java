package app.document;

/**
 * How a document's fields are exported (DocumentSettings.fieldSettings): whether a field written
 * with its instruction keeps its result text too.
 */
public final class FieldSettings {
    public boolean headerIncluded;

    public boolean isHeaderIncluded() {
        return headerIncluded;
    }
}
