package app.common;

/**
 * One path of a vector graphics object: its contours, the path's index among the builder's
 * paths, its style and the output it goes to.
 */
public class Figure extends PathGroup {
    public final int index;
    public PathStyle style;
    public PathOutput output;

    public Figure(int index, PathStyle style, PathOutput output) {
        super(0);
        this.index = index;
        this.style = style;
        this.output = output;
    }
}
