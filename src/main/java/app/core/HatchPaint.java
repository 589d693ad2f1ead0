package app.core;

/**
 * A paint of a line pattern in a fore color over a back color. Styles: 0 horizontal, 1 vertical,
 * 2 forward diagonal, 3 backward diagonal, 4 cross, 5 diagonal cross; others are drawn as dots.
 */
public final class HatchPaint extends Paint {
    public final int style;
    public final Alignment foreColor;
    public final Alignment backColor;

    public HatchPaint(int style, Alignment foreColor, Alignment backColor) {
        super(1);
        this.style = style;
        this.foreColor = foreColor;
        this.backColor = backColor;
    }
}
