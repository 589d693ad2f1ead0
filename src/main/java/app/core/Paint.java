package app.core;

/**
 * What a shape is filled or stroked with. kind tells the sort: 0 SolidPaint, 1 HatchPaint,
 * 2 ImageFill, 3 LinearGradient, 4 TextureFill.
 */
public abstract class Paint {
    public final int kind;

    protected Paint(int kind) {
        this.kind = kind;
    }
}
