package app.document;

import java.util.ArrayList;

/**
 * A cell standing for a series of generated cells, one per position; labels, where set, replace
 * the generated value at their position. The cell's own text and flag are those of the member
 * at its position.
 */
public abstract class SeriesCell extends Cell {
    /** Label texts by position; null where the generated value is used. */
    public final ArrayList<Object> labels = new ArrayList<>();

    public SeriesCell(int position, int kind) {
        super(position, kind);
    }

    /** The member cell at pos. */
    public abstract Cell cellAt(int pos);

    @Override
    public boolean isFlagged() {
        return cellAt(position).isFlagged();
    }

    @Override
    public String getText() {
        return cellAt(position).getText();
    }
}
