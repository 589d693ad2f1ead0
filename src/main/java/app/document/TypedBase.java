package app.document;

/**
 * A value or handler that carries the code of its type, such as 13 for boolean values.
 */
public abstract class TypedBase {
    public final int typeCode;

    public TypedBase(int typeCode) {
        this.typeCode = typeCode;
    }
}
