package app.document;

import app.core.Alignment;
import java.util.Objects;

/**
 * A border of a table, row or cell: its line style (0 none, 1 single, 3 double, ...), width in
 * eighths of a point, color and spacing in points; nil borders are explicitly removed.
 */
public final class RowCellProps {
    public static final ValueNameTable STYLES = new ValueNameTable("none", "single", "thick", "double", null, null,
            "dotted", "dashed", "dotDash", "dotDotDash", "triple");

    public final int type;
    public final int width;
    public final Alignment color;
    public final int space;
    public final boolean nil;

    public RowCellProps(int type, int width, Alignment color, int space, boolean nil) {
        this.type = type;
        this.width = width;
        this.color = color;
        this.space = space;
        this.nil = nil;
    }

    public int getType() {
        return type;
    }

    public boolean isNil() {
        return nil;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RowCellProps)) {
            return false;
        }
        RowCellProps border = (RowCellProps) other;
        return type == border.type && width == border.width && space == border.space && nil == border.nil
                && Objects.equals(color, border.color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, width, space, nil, color);
    }
}
