package app.core;

import java.io.IOException;

/**
 * A value that writes its own encoding, such as the NULL value EmptyPrimitive.
 */
public abstract class Asn1Primitive {
    /** The tag number of this value. */
    public abstract int getTag();

    /** True when the contents are themselves encoded values. */
    public abstract boolean isConstructed();

    public abstract void encodeTo(Asn1Writer writer) throws IOException;
}
