package app.document;

/**
 * The properties of the math object an equation's displacement switch ("\d") makes: a phantom
 * (depth 22), which takes up space without showing content.
 */
public final class DisplacementProperties extends DefaultPropertyTable {
    @Override
    public int getDepth() {
        return 22;
    }
}
