package app.document;

/**
 * Represents a boolean property value.
 * <p>Possible values are:
 * <ul><b>True</b>.<li>Boolean true value.</li>
 * <b>False</b>.<li>Boolean false value.</li>
 * <b>Null</b>.<li>Null value.</li>
 * <b>Expression</b>.<li>Expression with reference to another element.</li></ul>*/
public final class BoolEx extends TypedBase {

    /**
     * Returns one of the shared TRUE or FALSE instances, so no new object is created for plain
     * boolean values.
     */
    public static BoolEx valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }


    /**
     * Kind codes used in this class are 0 false, 1 true, 128 null and 129 expression; any other
     * kind makes evaluate and resolve throw.
     */
    public BoolEx(int kind) {
        super(13);
        this.kind = kind;
    }

    /**
     *
     * <p>False value.</p>*/
    public static BoolEx FALSE = new BoolEx(0);

    /**
     *
     * <p>True value.</p>*/
    public static BoolEx TRUE = new BoolEx(1);

    /**
     *
     * <p>Null value.</p>*/
    public static BoolEx NULL = new BoolEx(128);

    /**
     *
     * <p>Expression value.</p>*/
    public static BoolEx EXPRESSION = new BoolEx(129);

    /**
     *
     * <p>The kind of this value.</p>*/
    public int kind;

    @Override
    public final int hashCode() {
        // The hash is the kind code, so all instances of one kind hash alike.
        return (int) kind;
    }

    /**
     *
     * <p>Gets a boolean value.</p>*/
    public final Object evaluate(IndexedStore sourceList, int index) {
        switch (kind) {
            case 0:
                return false;
            case 1:
                return true;
            case 128:
                // Null value.
                return null;
            // With a null list an expression yields null. The referenced entry must be a BoolEx of
            // kind 0 or 1, or negate throws.
            case 129:
                // Expression: the negation of the referenced value.
                return sourceList != null ? ((BoolEx) (sourceList.peekValue(index))).negate().asBoolean() : null;

            default:
                throw new IllegalStateException("Unknown BoolEx value.");
        }
    }

    /**
     *
     * <p>Gets a reference to another BoolEx instance when this instance is expression.</p>*/
    public final BoolEx resolve(IndexedStore sourceList, int index) {
        switch (kind) {
            case 0:
            case 1:
                return this;
            // The null kind returns the referenced entry as is, without checking sourceList for
            // null.
            case 128:
                return (BoolEx) (sourceList.peekValue(index));
            case 129:
                // Expression.
                return ((BoolEx) (sourceList.peekValue(index))).negate();

            default:
                throw new IllegalStateException("Unknown BoolEx value.");
        }
    }

    /**
     * Defined only for kinds 0 and 1; null and expression kinds throw.
     */
    public final BoolEx negate() {
        switch (kind) {
            case 0:
                return TRUE;
            case 1:
                return FALSE;

            default:
                throw new IllegalStateException("Not expected other boolex values here.");
        }
    }

    /**
     * Defined only for kinds 0 and 1; null and expression kinds throw.
     */
    public final boolean asBoolean() {
        switch (kind) {
            case 0:
                return false;
            case 1:
                return true;

            default:
                throw new IllegalStateException("Not expected other boolex values here.");
        }
    }
}
