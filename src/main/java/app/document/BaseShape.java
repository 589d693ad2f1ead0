package app.document;

import app.core.StyleSource;
import app.core.StyleSourceBase;

/**
 * A shape read from a storage: its fields come from the storage's "contents" stream.
 */
public abstract class BaseShape {
    public final StyleSourceBase reader;

    public BaseShape(StyleSourceBase reader) {
        this.reader = reader;
    }

    public BaseShape(StyleSource source) {
        this(new StyleSourceBase(source.getStream("contents")));
    }
}
