package app.document;

/**
 * The properties of an equation (depth 0) inside a math paragraph, with the argument size its
 * text is drawn in.
 */
public final class ArgumentProperties extends DefaultPropertyTable {
    public final int argumentSize;

    public ArgumentProperties(int argumentSize) {
        this.argumentSize = argumentSize;
    }

    @Override
    public int getDepth() {
        return 0;
    }
}
