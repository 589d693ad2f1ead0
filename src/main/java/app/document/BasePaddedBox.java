package app.document;

/**
 * A box with padding and margins that hands a style to its target box; subclasses decide how
 * the style is applied.
 */
public abstract class BasePaddedBox {
    public final float padding;
    public final Margins margins;
    /** The box the style goes to. */
    public Target target;
    /** The style applyStyle gives the target. */
    public Object style;

    protected BasePaddedBox(float padding, Margins margins) {
        this.padding = padding;
        this.margins = margins;
    }

    /** Gives the style to the target. */
    public abstract void applyStyle();

    /** What a padded box styles: it takes a style and can be switched on. */
    public interface Target {
        void setStyle(Object style);

        void setEnabled(boolean enabled);
    }
}
