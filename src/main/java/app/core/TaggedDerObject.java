/*
 * Writes an application-tagged value: tag class 96 (application, constructed) when explicit,
 * otherwise 64, followed by the tag number and the stored octets.
 */
package app.core;

import java.io.IOException;

public final class TaggedDerObject extends ApplicationTaggedBase {

    public TaggedDerObject(boolean isExplicit, int tagNo, byte[] bytes) {
        super(isExplicit, tagNo, bytes);
    }

    @Override
    public final void encode(Asn1Writer out) throws IOException {
        out.writeTagged(explicit ? 96 : 64, tagNo, octets);
    }

}
