package app.document;

import app.core.BufferedByteSource;
import app.core.ByteSource;
import app.core.XmlReader;

/**
 * A transform of a package signature reference: it reads its parameters from the signature XML
 * and filters the relationship part it applies to.
 */
public abstract class TransformBase {
    /** Reads the transform's parameters from the Transform element input stands on. */
    public abstract void readTransform(XmlReader input);

    /** The relationships part read from source, filtered and written out again. */
    public abstract BufferedByteSource filterRelationships(ByteSource source);
}
