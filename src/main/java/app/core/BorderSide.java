package app.core;

/**
 * One side of a border: its line style (0 none), width in points and ARGB color.
 */
public final class BorderSide {
    public final int lineStyle;
    public final double width;
    public final int color;

    public BorderSide(int lineStyle, double width, int color) {
        this.lineStyle = lineStyle;
        this.width = width;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BorderSide)) {
            return false;
        }
        BorderSide other = (BorderSide) o;
        return other.lineStyle == lineStyle && Double.compare(other.width, width) == 0 && other.color == color;
    }

    @Override
    public int hashCode() {
        return (lineStyle * 31 + Double.hashCode(width)) * 31 + color;
    }
}
