package app.core;

import java.io.IOException;

/**
 * An application-class tagged value: tag number and content octets, tagged explicitly (the
 * content is a whole encoding) or implicitly.
 */
public abstract class ApplicationTaggedBase {
    public final boolean explicit;
    public final int tagNo;
    public final byte[] octets;

    public ApplicationTaggedBase(boolean explicit, int tagNo, byte[] octets) {
        this.explicit = explicit;
        this.tagNo = tagNo;
        this.octets = octets;
    }

    public abstract void encode(Asn1Writer out) throws IOException;
}
