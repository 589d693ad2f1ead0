package app.document;

/**
 * Steps through characters one at a time: moveNext advances and says whether a character is
 * there, getCurrent and getPosition describe it.
 */
public abstract class CharReader {
    /** What kind of reader this is, as given by the subclass. */
    public final int kind;

    public CharReader(int kind) {
        this.kind = kind;
    }

    public abstract boolean moveNext();

    public abstract int getPosition();

    public abstract char getCurrent();
}
