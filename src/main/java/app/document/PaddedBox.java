/*
 * Padded box whose applyStyle gives its target the stored style and enables it.
 */
package app.document;

public final class PaddedBox extends BasePaddedBox {
    public PaddedBox(float padding, Margins margins) {
        super(padding, margins);
    }

    @Override
    public final void applyStyle() {
        target.setStyle(style);
        target.setEnabled(true);
    }
}
