package app.document;

/**
 * The base of small item nodes whose kind is fixed when they are made.
 */
public abstract class ItemBase extends DocNode {
    private final int kind;

    protected ItemBase(int kind) {
        this.kind = kind;
    }

    @Override
    public int getKind() {
        return kind;
    }
}
