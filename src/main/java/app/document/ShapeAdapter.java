/*
 * Wraps a style source as a shape by passing it to the base constructor; the int argument is
 * ignored.
 */
package app.document;

import app.core.StyleSource;
import app.core.StyleSourceBase;

public final class ShapeAdapter extends BaseShape {
    public ShapeAdapter(StyleSource source, int unused) {
        super(source);
    }

    public ShapeAdapter(StyleSourceBase source, int unused) {
        super(source);
    }
}
