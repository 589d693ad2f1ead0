package app.document;

/**
 * The properties of a math paragraph (depth 1): the outermost math object, which holds the
 * equations shown in it.
 */
public final class EquationProperties extends DefaultPropertyTable {
    @Override
    public int getDepth() {
        return 1;
    }
}
