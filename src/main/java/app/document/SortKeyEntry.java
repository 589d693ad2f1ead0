package app.document;

import app.core.PrintUtils;

import java.util.Objects;

/**
 * Sort key built from a {@link SortField} and its list level format.
 */
public final class SortKeyEntry implements Comparable {
    /**
     * Gets the position compared first.
     */
    public int position;

    /**
     * Gets the value compared when positions are equal.
     */
    public int order;

    public int columnIndex;

    public int rowIndex;

    /**
     * Gets the alignment taken from the list level format.
     */
    public TextRange alignment;

    /**
     * Gets the left indent of the list level format divided by 50.
     */
    public int offsetX;

    /**
     * Gets the first line indent of the list level format divided by 50.
     */
    public int offsetY;

    /**
     * Gets half of the second tab stop position divided by 50.
     */
    public int centerX;

    /**
     * Gets half of the third tab stop position divided by 50.
     */
    public int centerY;

    /**
     * Gets value that indicates whether the field has a link.
     */
    public boolean flag;

    /**
     * Gets the value compared last.
     */
    public int width;

    /**
     * Initializes a new instance of structure.
     *
     * @param field      the sort field.
     * @param index      the value compared last.
     * @param rowIndex   the value compared when positions are equal.
     * @param adjustment zero to take the position of the field, negative
     *                   for the start of its span, positive for its end.
     */
    public SortKeyEntry(SortField field,
                        int index, int rowIndex, int adjustment) {
        this.alignment = TextRange.defaultValue;

        this.width = index;
        this.order = rowIndex;
        this.flag = field.link != null;

        // The field's owner must be a ListLevelFormat, or the cast throws ClassCastException.
        ListLevelFormat listTable = (ListLevelFormat) field.owner;

        if (adjustment == 0) {
            this.position = field.start;
            this.alignment = listTable.alignment;
            // Dividing by 2 and then 25 equals integer division by 50. A left indent of 720 gives
            // 360, then 14.
            this.offsetX = listTable.leftIndent / 2 / 25;
            this.offsetY = listTable.firstLineIndent / 2 / 25;
            // This branch reads tab stops 1 and 2, so the list level needs at least three stops.
            this.centerX = listTable.getTabs().positions[1]
                    / 2 / 25;
            this.centerY = listTable.getTabs().positions[2]
                    / 2 / 25;
        } else {
            // A negative adjustment keys on the start of the change span and keeps only tab stop
            // 1, as centerY. A positive one keys on the end and keeps only tab stop 2, as centerX.
            if (adjustment < 0) {
                TextSpan changes = (TextSpan) field.changes;

                this.position = changes.start;
                this.alignment = TextRange.defaultValue;
                this.offsetX = 0;
                this.offsetY = 0;
                this.centerX = 0;
                this.centerY = listTable.getTabs().positions[1]
                        / 2 / 25;

            } else {
                // field.first must be non-null here, or NullPointerException is thrown.
                Objects.requireNonNull((SortField) field.first);
                TextSpan changes = (TextSpan) field.changes;

                this.position = changes.end;
                this.alignment = TextRange.defaultValue;
                this.offsetX = 0;
                this.offsetY = 0;
                this.centerX = listTable.getTabs().positions[2]
                        / 2 / 25;
                this.centerY = 0;
            }
        }
    }

    //-------------------------------------------------------------------------
    //Sort key comparison
    //-------------------------------------------------------------------------

    /**
     * Compares this instance of sort key entry structure with specified object
     * and determines their mutual order.
     */
    @Override
    public final int compareTo(Object obj) {
        // Comparing with anything but a SortKeyEntry throws ClassCastException.
        SortKeyEntry other = (SortKeyEntry) obj;

        // Keys order by position, then by order (the rowIndex argument), then by width (the index
        // argument).
        if (position == other.position) {
            if (order == other.order) {
                return PrintUtils.compareInts(width, other.width);
            }
            return PrintUtils.compareInts(order, other.order);
        }
        return PrintUtils.compareInts(position, other.position);
    }

    //-------------------------------------------------------------------------
}
