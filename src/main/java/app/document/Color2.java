package app.document;

import app.core.Alignment;

/**
 * A color of a document node, held as ARGB.
 */
public class Color2 extends Alignment {

    public Color2(int argb) {
        super(argb);
    }
}
