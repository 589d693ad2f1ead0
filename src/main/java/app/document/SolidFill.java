package app.document;

import app.core.Alignment;

/**
 * A fill of one colour; a new fill uses the automatic colour until one is set.
 */
public class SolidFill extends Fill {
    public Alignment color = Alignment.auto;

    @Override
    public Alignment getForeColor() {
        return color;
    }
}
