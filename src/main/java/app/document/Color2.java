package app.document;

import app.core.Alignment;

/**
 * A color of a document node, held as ARGB. Nodes also keep their move marks (keys 13 and 15) as
 * this type: then it tells the kind of move, who made it and when.
 */
public class Color2 extends Alignment {
    /** As a move mark: 0 moved from, 1 moved to, 2 no move. */
    public int type;
    public String author;
    public app.core.DateValue date;

    public Color2(int argb) {
        super(argb);
    }
}
